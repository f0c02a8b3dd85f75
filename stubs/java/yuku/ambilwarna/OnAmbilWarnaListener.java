// Stand-in for the colour picker library's listener: onOk(colour) = the colour picked with OK.
package yuku.ambilwarna;

public interface OnAmbilWarnaListener {
	void onOk(int color);
}
