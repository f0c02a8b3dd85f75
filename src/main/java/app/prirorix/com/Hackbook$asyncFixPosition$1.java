package app.prirorix.com;

/**
 * Posted on the grid by FixPositionTask (Hackbook's asyncFixPosition): moves the grid to the
 * position where the row shown before the cursor changed now sits.
 */
final class Hackbook$asyncFixPosition$1 implements Runnable {
	final FixPositionTask task;
	final Integer position;

	Hackbook$asyncFixPosition$1(FixPositionTask task, Integer position) {
		this.task = task;
		this.position = position;
	}

	public final void run() {
		this.task.activity.gridView.setSelection(this.position.intValue());
	}
}
