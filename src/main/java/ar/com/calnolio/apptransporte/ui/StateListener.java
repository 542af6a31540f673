package ar.com.calnolio.apptransporte.ui;

/**
 * Receives state changes and errors as plain ints; the meaning of each value is set by the caller.
 */
public interface StateListener {

	void onStateChanged(int state);
	void onError(int index);
}
