/*
 * Callback that reports a picked crop ratio by its row position.
 */
package listener;

/**
 * Told which crop ratio row was picked.
 */
public interface OnRatioSelectedListener {
    void onRatioSelected(int position);
}
