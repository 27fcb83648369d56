/*
 * Shows search results as a list of CommunityBean names, with the current keyword coloured in the
 * app's main colour by SearchHighlightUtils. The adapter keeps the list reference it is given, and
 * a null list yields zero rows.
 */
package com.mimerel.propertyred.pickcity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.response.CommunityBean;
import com.mimerel.propertyred.utils.SearchHighlightUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CommunityBean> mCities = new ArrayList<>();
    /**
     * Never null, because setHighlightKeyword maps null to an empty string. Rows bound after that
     * call use the new keyword.
     */
    private String highlightKeyword = "";

    public ResultListAdapter(Context context, List<CommunityBean> cities) {
        this.mCities = cities;
        this.mContext = context;
    }

    public void setHighlightKeyword(String keyword) {
        this.highlightKeyword = keyword == null ? "" : keyword;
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
        ResultViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_item_result_listview_name);
            view.setTag(holder);
        } else {
            holder = (ResultViewHolder) view.getTag();
        }
        CommunityBean city = mCities.get(position);
        // A null entry, or an empty shop-or-community name, falls back to the community name and
        // then to an empty string, so the highlighter always receives non-null text.
        String name = city != null ? city.getShopInfoOrCommunityName() : null;
        if (TextUtils.isEmpty(name) && city != null) name = city.getCommunityName();
        if (name == null) {
            name = "";
        }
        // Resolved through ContextCompat on each bind, so the colour comes from the current
        // context's resources.
        int highlightColor = ContextCompat.getColor(mContext, R.color.app_main_color);
        CharSequence highlightedName = SearchHighlightUtils.highlightKeyword(name, highlightKeyword, highlightColor);
        holder.name.setText(highlightedName);
        return view;
    }

    public static class ResultViewHolder {
        TextView name;
    }

}
