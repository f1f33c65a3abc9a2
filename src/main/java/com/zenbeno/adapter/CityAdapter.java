/*
 * Shows cities grouped under keys in a list adapter. Each row stands for one entry of letters.
 * getView inflates a header showing that key, then scans the whole city list and appends a
 * clickable entry for every city whose city code equals the key. A tap hands the city's name to
 * the abstract selectCity, so the subclass decides what choosing a city does. Cities whose code
 * matches no key never appear.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.model.CityListModel;

import java.util.List;

public abstract class CityAdapter extends BaseAdapter {
	private List<String> letters;
	private List<CityListModel> cityList;
	private LayoutInflater layoutInflater;
	private Context context;

	public CityAdapter(Context context,List<CityListModel> cityList, List<String> letters) {
		this.cityList = cityList;
		this.letters = letters;
		this.context = context;

		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows the keys, not the cities, so an empty letters list gives an empty
		// list even when cities exist.
		return letters.size();
	}

	@Override
	public Object getItem(int position) {
		return letters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView != null && convertView.getTag() != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			convertView = layoutInflater.inflate(R.layout.item_city_popup_window, null);
			holder.cityLayout = convertView.findViewById(R.id.city_layout);
			holder.letter = convertView.findViewById(R.id.letter_tv);
		}

		holder.letter.setText(letters.get(position));

		// Every call walks the entire city list, so building one row costs time in proportion to
		// all cities. getCityCode must not return null, because equals is called on it.
		for (final CityListModel cityListModel : cityList) {
			if (cityListModel.getCityCode().equals(letters.get(position))) {
				View view = View.inflate(context, R.layout.item_city_list, null);
				TextView city = view.findViewById(R.id.city);
				city.setText(cityListModel.getCityName());
				holder.cityLayout.addView(view);

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						selectCity(cityListModel.getCityName());
					}
				});

			}
		}

		return convertView;
	}

	/**
	 * Receives the display name of the tapped city; the subclass supplies the reaction.
	 */
	public abstract void selectCity(String cityName);

	private class Holder {
		private LinearLayout cityLayout;
		private TextView letter;
	}
}
