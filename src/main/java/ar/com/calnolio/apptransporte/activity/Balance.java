/*
 * Runs the card balance lookup screen as two fragments swapped inside one container: a search form
 * that takes a card number and a captcha, and a result view. The search fragment gets the app-wide
 * BalanceChecker from App and shows its captcha image. It then passes the typed values to
 * requestBalance, with itself as listener. The checker answers through onBalanceLoaded or
 * onBalanceError, and both hand their work to the UI thread before touching views. On success the
 * activity's showBalance replaces the search fragment with a result fragment built from the
 * returned Balance. That result fragment lets the user store the card under a name, or forget it,
 * through SavedCardStore, whose saved cards the search form then offers as suggestions.
 */
package ar.com.calnolio.apptransporte.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.App;
import ar.com.calnolio.apptransporte.activity.base.BaseActionBarTransitionsActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Callback;
import com.landaren.util.BalanceChecker;
import com.landaren.util.FontUtils;
import com.landaren.util.SavedCardStore;
import com.landaren.util.SystemUtils;

public class Balance extends BaseActionBarTransitionsActivity {

    private static final String TAG = Balance.class.getName();

    /**
     * The fragment currently in the container: set when first added, or found by tag after a
     * recreation, and it is the one showBalance removes.
     */
    Fragment currentFragment;
    
    /**
     * Builds the intent that opens this screen; clearCaptcha must not be null, because the if
     * unboxes it and a null would throw NullPointerException.
     */
    public static Intent newIntent(Context context, Boolean clearCaptcha) {
        // When clearCaptcha is true, any cached captcha is dropped so the screen opens with a fresh
        // one.
        if (clearCaptcha) {
            BalanceChecker balanceChecker = App.getInstance().getBalanceChecker();
            balanceChecker.clearCaptchaCache(context);
        }
        return new Intent(context, Balance.class);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_balance);

        // On first creation the search form is added; after a recreation the fragment manager has
        // already restored whichever fragment was showing, so it is looked up by tag, search first
        // and then result, instead of adding a second copy.
        if (savedInstanceState == null) {
            currentFragment = BalanceSearchFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, currentFragment, BalanceSearchFragment.TAG).commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentByTag(BalanceSearchFragment.TAG);
            if (currentFragment == null) {
                currentFragment = getSupportFragmentManager().findFragmentByTag(BalanceResultFragment.TAG);
            }
        }
        setTitle(getTitle());
        setTitleIcon(R.drawable.ic_settings);
    }
    
    /**
     * Replaces the current fragment with a result fragment for b. commitAllowingStateLoss lets the
     * swap go through even when the activity state was already saved, where a plain commit throws
     * IllegalStateException; such a late swap is not kept across a recreation.
     */
    private void showBalance(BalanceChecker.Balance b) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(currentFragment);
        ft.add(R.id.container, BalanceResultFragment.newInstance(b), BalanceResultFragment.TAG);
        ft.commitAllowingStateLoss();
    }
    
    /**
     * Shows a single Balance received through its arguments under the key "BALANCE", and toggles
     * whether that card number is kept in SavedCardStore; the button label is switched each time
     * the stored state changes.
     */
    public static class BalanceResultFragment extends Fragment implements View.OnClickListener {

        private static final String TAG = BalanceResultFragment.class.getName();

        TextView amountView;
        TextView statusView;
        TextView typeView;
        TextView lastTripView;
        TextView saveCardButton;

        SavedCardStore cardStorage;
        BalanceChecker.Balance balance;

        /**
         * The Balance travels in the arguments bundle so the system can rebuild the fragment with
         * the same data after a recreation, when fragments are re-created through their
         * no-argument constructor.
         */
        public static BalanceResultFragment newInstance(BalanceChecker.Balance b) {
            BalanceResultFragment fragment = new BalanceResultFragment();
            Bundle options = new Bundle();
            options.putParcelable("BALANCE", b);
            fragment.setArguments(options);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            cardStorage = new SavedCardStore(getActivity());
            Bundle options = getArguments();
            balance = options.getParcelable("BALANCE");
        }

        @Override
        public void onResume() {
            super.onResume();
            App.getTracker().sendScreenView("Saldo Obtenido");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_balance_result, container, false);
            amountView = view.findViewById(R.id.balance_amount);
            lastTripView = view.findViewById(R.id.last_trip);
            statusView = view.findViewById(R.id.status);
            typeView = view.findViewById(R.id.type);
            saveCardButton = view.findViewById(R.id.save_card_button);

            amountView.setText(getString(R.string.balance_amount, balance.balance));
            lastTripView.setText(getString(R.string.last_trip, balance.lastTransaction));
            statusView.setText(getString(R.string.status, balance.status));
            typeView.setText(getString(R.string.type, balance.cardType));

            // The label offers the opposite of the stored state: save when the number is not
            // stored yet, forget when it already is.
            if (!cardStorage.hasCard(balance.cardNumber)) {
                saveCardButton.setText(R.string.save_card_uc);
            } else {
                saveCardButton.setText(R.string.forget_card_uc);
            }
            saveCardButton.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.save_card_button) {
                // The store is checked again at click time, not inferred from the label, so the
                // dialog shown matches what is actually stored.
                if (!cardStorage.hasCard(balance.cardNumber)) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.card_onwer_dialog)
                            .customView(R.layout.dialog_edittext, true)
                            .positiveText(android.R.string.ok)
                            .callback(rememberCallback)
                            .show();
                    App.getTracker().sendEvent("Saldo Obtenido", "Recordar Tarjeta");
                } else {
                    new MaterialDialog.Builder(getActivity())
                            .content(R.string.card_forget_dialog)
                            .positiveText(android.R.string.ok)
                            .negativeText(android.R.string.cancel)
                            .callback(forgetCallback)
                            .show();
                    App.getTracker().sendEvent("Saldo Obtenido", "Olvidar Tarjeta");
                }
            }
        }

        /**
         * Stores the card under the name typed into the dialog's EditText; an empty name saves
         * nothing and leaves the label on save.
         */
        MaterialDialog.ButtonCallback rememberCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                EditText editText = dialog.getCustomView().findViewById(R.id.name);
                String name = editText.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    cardStorage.saveCard(balance.cardNumber, name);
                    saveCardButton.setText(R.string.forget_card_uc);
                    App.getTracker().sendEvent("Saldo Obtenido", "Recordar Tarjeta OK");
                }
            }
        };

        /**
         * Runs only for the positive button; cancelling leaves the card stored and the label
         * unchanged.
         */
        MaterialDialog.ButtonCallback forgetCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                cardStorage.removeCard(balance.cardNumber);
                saveCardButton.setText(R.string.save_card_uc);
                App.getTracker().sendEvent("Saldo Obtenido", "Olvidar Tarjeta OK");
            }
        };
    }

    /**
     * Collects a card number and captcha, sends the query to the shared BalanceChecker and reacts
     * to its listener callbacks. Because the checker is app-wide, a query can outlive this
     * fragment's view, and onViewCreated reattaches to a query still running.
     */
    public static class BalanceSearchFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener , BalanceChecker.BalanceCheckListener {

        private static final String TAG = BalanceSearchFragment.class.getName();

        AutoCompleteTextView cardNumberInput;
        EditText captchaInput;
        ImageView captchaImage;
        View refreshButton;
        View queryButton;

        BalanceChecker balanceChecker;
        SavedCardStore.CardSuggestionAdapter cardAdapter;
        MaterialDialog loadingDialog;

        RotateAnimation rotateAnimation;

        public static BalanceSearchFragment newInstance() {
            return new BalanceSearchFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SavedCardStore cardStorage = new SavedCardStore(getActivity());
            // Built once per fragment from the saved cards and used as the suggestion source of
            // the card number input.
            cardAdapter = cardStorage.createAdapter(getActivity());
            balanceChecker = App.getInstance().getBalanceChecker();

            // One full counter-clockwise turn about the view's center every 1000 ms, repeating
            // until captchaCallback sets the repeat count to zero, which lets the current turn
            // finish and the spinner stop.
            rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(1000);
        }

        @Override
        public void onResume() {
            super.onResume();
            App.getTracker().sendScreenView("Consultar Saldo");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_balance_search, container, false);

            cardNumberInput = rootView.findViewById(R.id.input_card_number);
            captchaInput = rootView.findViewById(R.id.input_captcha);
            captchaImage = rootView.findViewById(R.id.captcha);
            refreshButton = rootView.findViewById(R.id.refresh_button);
            queryButton = rootView.findViewById(R.id.query_button);

            captchaImage.setColorFilter(getResources().getColor(R.color.primary_31), PorterDuff.Mode.SRC_ATOP);

            // Together with the click handler that opens the drop-down, this lets a saved card be
            // picked without typing anything.
            cardNumberInput.setThreshold(0);
            cardNumberInput.setAdapter(cardAdapter);
            cardNumberInput.setOnClickListener(this);
            cardNumberInput.setOnItemClickListener(this);

            refreshButton.setOnClickListener(this);
            queryButton.setOnClickListener(this);

            initFonts();
            // The first load passes refresh false, while the refresh button and every error path
            // pass true.
            loadCaptcha(false);

            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // a query still running from before a recreation keeps showing the progress dialog, and
            // its result comes to this fragment
            if (balanceChecker.isLoading()) {
                balanceChecker.setListener(this);
                showLoading();
            }
        }

        @Override
        public void onDestroyView() {
            // The progress dialog is dismissed along with the view so it does not outlive its
            // window; onViewCreated shows it again if the query is still running.
            hideLoading();
            super.onDestroyView();
        }

        private void initFonts() {
            Context context = getActivity().getApplicationContext();
            FontUtils.applyFont(cardNumberInput, "Lato-Regular.ttf", Typeface.NORMAL, context);
            FontUtils.applyFont(captchaInput, "Lato-Regular.ttf", Typeface.NORMAL, context);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.refresh_button:
                    SystemUtils.hideKeyboard(getActivity());
                    loadCaptcha(true);
                    App.getTracker().sendEvent("Consultar Saldo", "Actualizar Captcha");
                    break;
                case R.id.input_card_number:
                    // Clicking the field opens the saved-card list unless it is already open.
                    if (!cardNumberInput.isPopupShowing()) {
                        cardNumberInput.showDropDown();
                    }
                    break;
                case R.id.query_button:
                    // The dialog cannot be cancelled and stays until onBalanceLoaded or
                    // onBalanceError hides it. Old field errors are cleared first, so only the
                    // outcome of this query is shown.
                    showLoading();
                    SystemUtils.hideKeyboard(getActivity());
                    cardNumberInput.setError(null);
                    captchaInput.setError(null);
                    balanceChecker.requestBalance(cardNumberInput.getText().toString(), captchaInput.getText().toString(), this);
                    App.getTracker().sendEvent("Consultar Saldo", "Consultar Saldo");
                    break;
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // After a saved card is picked, focus moves to the captcha field when it is empty; if
            // a captcha is already typed, the keyboard is hidden instead.
            if (TextUtils.isEmpty(captchaInput.getText())) {
                captchaInput.requestFocus();
            } else {
                SystemUtils.hideKeyboard(getActivity());
            }
        }

        /**
         * The reset and the restored INFINITE count are needed because captchaCallback left the
         * repeat count at zero after the previous load; without them the spinner would make one
         * turn and stop. The dummy_captcha drawable is shown while loading and again if loading
         * fails.
         */
        private void loadCaptcha(boolean refresh) {
            rotateAnimation.reset();
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            refreshButton.startAnimation(rotateAnimation);
            balanceChecker.loadCaptcha(getActivity(), refresh)
                    .placeholder(R.drawable.dummy_captcha)
                    .error(R.drawable.dummy_captcha)
                    .fit()
                    .centerInside()
                    .into(captchaImage, captchaCallback);
        }

        /**
         * Any earlier dialog is dismissed first, so repeated calls leave one dialog on screen.
         */
        public void showLoading() {
            hideLoading();
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.getting_balance)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        }

        public void hideLoading() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        // stops the refresh spinner once the captcha image has loaded or failed
        Callback captchaCallback = new Callback() {
            @Override
            public void onSuccess() {
                // isAdded skips the change when the image finishes loading after the fragment has
                // left its activity.
                if (isAdded()) {
                    rotateAnimation.setRepeatCount(0);
                }
            }

            @Override
            public void onError() {
                if (isAdded()) {
                    rotateAnimation.setRepeatCount(0);
                }
            }
        };

        @Override
        public void onBalanceLoaded(final BalanceChecker.Balance b) {
            // The result is handed to the UI thread before touching views; isAdded drops a result
            // that arrives after the fragment was detached, when getActivity would return null.
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    // The used captcha is dropped from the cache before the result fragment
                    // replaces this one.
                    balanceChecker.clearCaptchaCache(getActivity());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((Balance) getActivity()).showBalance(b);
                        }
                    });
                }
            });
        }

        @Override
        public void onBalanceError(final BalanceChecker.BalanceResult result) {
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    // Every error clears the typed captcha, and the method ends by loading a new
                    // captcha image whatever the result was.
                    captchaInput.setText("");
                    // Card problems are shown on the card field and a wrong captcha on the captcha
                    // field; for example, INVALID_CAPTCHA puts balance_error_captcha under the
                    // captcha input. Any other result shows no field error but still reloads the
                    // captcha.
                    switch (result) {
                        case UNKNOWN_ERROR:
                            cardNumberInput.setError(getString(R.string.balance_error_unknown));
                            App.getTracker().sendEvent("Consultar Saldo", "Error Desconocido");
                            break;
                        case INVALID_CARD_NUMBER:
                            cardNumberInput.setError(getString(R.string.balance_error_cardnumber));
                            App.getTracker().sendEvent("Consultar Saldo", "Tarjeta Inválida");
                            break;
                        case DISABLED_CARD_NUMBER:
                            cardNumberInput.setError(getString(R.string.balance_error_cardnumber_disabled));
                            App.getTracker().sendEvent("Consultar Saldo", "Tarjeta Inhabilitada");
                            break;
                        case INVALID_CAPTCHA:
                            captchaInput.setError(getString(R.string.balance_error_captcha));
                            App.getTracker().sendEvent("Consultar Saldo", "Captcha Incorrecto");
                            break;
                        default:
                            break;
                    }
                    loadCaptcha(true);
                }
            });
        }
    }
}
