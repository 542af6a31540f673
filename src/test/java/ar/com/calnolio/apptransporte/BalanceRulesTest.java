package ar.com.calnolio.apptransporte;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import com.landaren.util.BalanceChecker;
import com.landaren.util.SavedCardStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rules the card balance screen rests on: BalanceChecker's result parsing and SavedCardStore's suggestions. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRulesTest {

    // An empty page is no answer; fields the page lacks stay "-", and the result keeps its fields
    // through a parcel (as the result screen's arguments do when the process is restored).
    @Test
    public void resultParsing() {
        assertEquals(BalanceChecker.BalanceResult.UNKNOWN_ERROR, BalanceChecker.BalanceResult.fromResponse(""));
        BalanceChecker.Balance balance = BalanceChecker.Balance.parse("<table><tr><th>N&uacute;mero de tarjeta</th>"
                + "<td>123456789</td></tr><tr><th>Saldo tarjeta</th><td>$ 7.25</td></tr></table>");
        Parcel parcel = Parcel.obtain();
        balance.writeToParcel(parcel, 0);
        // Rewinds the parcel so the CREATOR reads from the first written byte rather than from the
        // end of the data.
        parcel.setDataPosition(0);
        // Fields print joined by " | ". The three the page lacks show "-", and the balance loses
        // its "$ " prefix.
        assertEquals("123456789 | - | - | 7.25 | -", BalanceChecker.Balance.CREATOR.createFromParcel(parcel).toString());
    }

    // Typing in the card field filters the saved cards; each offered card keeps its own name.
    @Test
    public void filteredSuggestionsKeepTheirNames() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        new SavedCardStore(context).saveCard("123456789", "Mía");
        new SavedCardStore(context).saveCard("987654321", "Hijo");
        SavedCardStore.CardSuggestionAdapter adapter = new SavedCardStore(context).createAdapter(context);
        for (String[] typed : new String[][]{{"12", "Mía (123456789)"}, {"98", "Hijo (987654321)"}}) {
            adapter.getFilter().filter(typed[0]);
            // Filtering runs off the main thread. This polls up to 100 times, 20 ms apart (about 2
            // s), draining the main looper so the result is published, until only the matching
            // card remains.
            for (int i = 0; i < 100 && !(adapter.getCount() == 1 && adapter.getItem(0).startsWith(typed[0])); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // getItem starts with the number, while the shown view reads "name (number)".
            assertEquals(typed[1], ((TextView) adapter.getView(0, null, null)).getText().toString());
        }
    }
}
