/*
 * Backs a sectioned ListView of CommunityBean rows, each headed by a capital letter when it starts
 * a new letter run. letterForIndex derives a row's letter. Both rebuildLetterIndexes and getView
 * compare that letter with the previous row's, so the index built at load time and the headers
 * drawn on screen agree. refreshCities swaps the list and rebuilds the index, and
 * getLetterPosition lets a caller find the first row for a letter. Clicks on a row's name go to
 * the registered OnCityClickListener.
 */
package com.mimerel.propertyred.pickcity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.CommunityBean;
import com.mimerel.propertyred.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommunityBean> mCities;
    private LayoutInflater inflater;
    /**
     * Maps each letter to the first row of its run. The sections array holds the letter at run
     * starts and null everywhere else.
     */
    private HashMap<String, Integer> letterIndexes;
    private String[] sections;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context, List<CommunityBean> cities) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        if (cities == null) {
            this.mCities = new ArrayList<>();
        } else {
            mCities = cities;
        }
        rebuildLetterIndexes();
    }

    /**
     * A null list becomes an empty one. The index is rebuilt here, but this method does not notify
     * the adapter, so the rows redraw only when the caller notifies it.
     */
    public void refreshCities(List<CommunityBean> cities) {
        if (cities == null) {
            this.mCities = new ArrayList<>();
        } else {
            this.mCities = cities;
        }
        rebuildLetterIndexes();
    }

    /**
     * Uses the shop-or-community name when it is non-empty and otherwise the community name. It
     * then takes PinyinUtils' first letter and upper-cases it with StringUtils.upperFirstLetter.
     */
    private String letterForIndex(int position) {
        String letter;
        CommunityBean city = mCities.get(position);
        if (!TextUtils.isEmpty(city.getShopInfoOrCommunityName()))
        {
            letter = StringUtils.upperFirstLetter(PinyinUtils.getPinyinFirstLetter(city.getShopInfoOrCommunityName()));
        }
        else
        {
            letter = StringUtils.upperFirstLetter(PinyinUtils.getPinyinFirstLetter(city.getCommunityName()));
        }
        return letter;
    }

    /**
     * Example: rows whose letters are A, A, B give letterIndexes {A=0, B=2} and sections [A, null,
     * B]. If a letter comes back after a different letter, put overwrites it with the later run's
     * start. An empty list gives an empty map and a zero-length array.
     */
    private void rebuildLetterIndexes() {
        int count = mCities.size();
        letterIndexes = new HashMap<>();
        sections = new String[count];
        String lastLetter;
        for (int i = 0; i < count; i++) {
            String thisLetter = letterForIndex(i);
            lastLetter = i >= 1 ? letterForIndex(i - 1) : "";
            if (!TextUtils.equals(thisLetter, lastLetter)) {
                letterIndexes.put(thisLetter, i);
                sections[i] = thisLetter;
            }

        }
    }

    /**
     * Returns -1 when no run starts with the letter, for example a letter that no current row has.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CommunityBean getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CityViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.cp_item_city_listview, parent, false);
            holder = new CityViewHolder();
            holder.letter = view.findViewById(R.id.tv_item_city_listview_letter);
            holder.name = view.findViewById(R.id.tv_item_city_listview_name);
            view.setTag(holder);
        } else {
            holder = (CityViewHolder) view.getTag();
        }
        final CommunityBean communityBean = mCities.get(position);
        String name = communityBean.getShopInfoOrCommunityName();
        // Uses the same fallback as letterForIndex and ends in an empty string, so setText never
        // receives null.
        if (TextUtils.isEmpty(name)) name = communityBean.getCommunityName();
        if (name == null) {
            name = "";
        }
        holder.name.setText( name);
        String letter = letterForIndex(position);
        // Uses the same boundary test as rebuildLetterIndexes, so headers appear at the same rows
        // that hold a letter in sections.
        String lastLetter = position >= 1 ? letterForIndex(position - 1) : "";
        if (!TextUtils.equals(letter, lastLetter)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letter);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled view reports the bean of the row
        // it now shows rather than the one it showed before.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(communityBean);
                }
            }
        });
        return view;
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(CommunityBean community);
        void onLocateClick();
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }
}
