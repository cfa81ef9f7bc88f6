// Stands in for the Bukkit API: a potion effect with its duration in ticks and its amplifier (level minus one).
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean particles;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        // A null type is simply stored here, unlike Bukkit, whose constructor rejects it with an
        // exception.
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
    }

    public PotionEffectType getType() { return type; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    public boolean isAmbient() { return ambient; }

    @Override
    public String toString() {
        return type + " level " + (amplifier + 1) + " for " + duration + " ticks" + (particles ? "" : " without particles");
    }
}
