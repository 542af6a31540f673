package ar.com.calnolio.apptransporte.ui;

/**
 * Receives taps on a list row: on the row itself or on its delete button, each with the row's position.
 */
public interface StateListener {

	void onDeleteClick(int position);
	void onEntryClick(int position);
}
