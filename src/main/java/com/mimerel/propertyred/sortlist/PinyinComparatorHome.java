package com.mimerel.propertyred.sortlist;

import com.mimerel.propertyred.response.CommunityBean;
import com.mimerel.propertyred.utils.PinyinUtils;

import java.util.Comparator;

/**
 * Orders communities by the pinyin of their shown name (shopInfoOrCommunityName, else communityName);
 * names that do not start with a letter ("#") come last.
 */
public class PinyinComparatorHome implements Comparator<CommunityBean> {

    @Override
    public int compare(CommunityBean o1, CommunityBean o2) {
        String s1 = CharacterParsert.getInstance().getSelling(name(o1));
        String s2 = CharacterParsert.getInstance().getSelling(name(o2));
        boolean other1 = PinyinUtils.getPinyinFirstLetter(name(o1)).equals("#");
        boolean other2 = PinyinUtils.getPinyinFirstLetter(name(o2)).equals("#");
        return other1 != other2 ? (other1 ? 1 : -1) : s1.compareTo(s2);
    }

    private static String name(CommunityBean bean) {
        String name = bean.getShopInfoOrCommunityName();
        return name == null || name.isEmpty() ? String.valueOf(bean.getCommunityName()) : name;
    }
}
