package IxroDor.utils;

/**
 * Two values kept together, such as a block's original type and block data in BlockTracker.
 */
public class Pair<L, R> {

	/**
	 * Both fields are final, so a pair never changes once made.
	 */
	private final L left;
	private final R right;

	public Pair(L left, R right) {
		this.left = left;
		this.right = right;
	}

	public L getLeft() {
		return left;
	}

	public R getRight() {
		return right;
	}
}
