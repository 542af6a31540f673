/*
 * Keeps a map of card numbers to aliases in a private SharedPreferences file and offers the cards
 * as autocomplete suggestions. The constructor loads every stored entry into the cards map.
 * saveCard and removeCard then write each change to both the preferences and the map, so hasCard
 * stays current without rereading. createAdapter hands the map to CardSuggestionAdapter.
 */
package com.landaren.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.tucumantransporte.R;

import java.util.ArrayList;
import java.util.Map;

public class SavedCardStore {

	Map<String, String> cards;
	SharedPreferences prefs;
    public static final String TAG = SavedCardStore.class.getName();
    public SavedCardStore(Context context) {
		prefs = context.getSharedPreferences("SavedCards", Context.MODE_PRIVATE);
        cards = (Map<String, String>) prefs.getAll();

	}

	public CardSuggestionAdapter createAdapter(Context context) {
		return new CardSuggestionAdapter(context, cards);
	}

	public boolean hasCard(String cardNumber) {
		return cards.containsKey(cardNumber);
	}

	public void saveCard(String cardNumber, String cardAlias) {
		if (!TextUtils.isEmpty(cardNumber)) {
			prefs.edit().putString(cardNumber, cardAlias).apply();
			// A null alias goes into the map as "", so a row then shows an empty alias instead of
			// "null".
			cards.put(cardNumber, (cardAlias == null) ? "" : cardAlias);
		}
	}

	public void removeCard(String cardNumber) {
		prefs.edit().remove(cardNumber).apply();
		cards.remove(cardNumber);
	}

	public static class CardSuggestionAdapter extends ArrayAdapter<String> {

		LayoutInflater inflater;
		Map<String, String> values;
		private final int rowLayout = R.layout.row_autocomplete;


		public CardSuggestionAdapter(Context context,
				Map<String, String> suggestions) {
            // The items are a snapshot of the keys taken at construction, while values stays the
            // shared map, so aliases are looked up when each row is drawn.
            super(context, 0, new ArrayList<String>(suggestions.keySet()));
			inflater = LayoutInflater.from(context);
            values = suggestions;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) convertView;
			if (convertView == null) {
				view = (TextView) inflater.inflate(rowLayout, parent, false);
				// The font is set only on freshly inflated rows, because recycled rows already
				// carry it.
				FontUtils.applyFont(view, "Lato-Regular.ttf", Typeface.NORMAL, getContext());
			}
			
			String item = getItem(position);
			// For example, alias Work with number 1234 shows as "Work (1234)".
			view.setText(values.get(item) + " (" +item + ")");
			return view;
		}

	}

}
