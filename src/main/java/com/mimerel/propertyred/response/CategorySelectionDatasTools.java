/*
 * Parses a JSON response into a BaseServiceBean whose data is a list of CategorySelectionBean. It
 * then rebuilds each bean's child list so every element is a real HomeDataClick.
 * getCategorySelectionDatasTools parses first and then calls coerceAppPurviewList, which swaps in
 * new lists on the same bean objects it returns.
 */
package com.mimerel.propertyred.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectionDatasTools extends BaseServiceBean<List<CategorySelectionBean>> {

    public static CategorySelectionDatasTools getCategorySelectionDatasTools(String jsonStr) {
        CategorySelectionDatasTools tools = JSON.parseObject(jsonStr, new TypeReference<CategorySelectionDatasTools>() {});
        // A null parse result leaves beanList null, and the coercion step then returns at once.
        List<CategorySelectionBean> beanList = tools != null ? tools.getData() : null;
        coerceAppPurviewList(beanList);
        return tools;
    }

    // 嵌套泛型解析后子列表元素可能不是 HomeDataClick，逐个重新转换
    private static void coerceAppPurviewList(List<CategorySelectionBean> beanList) {
        if (beanList == null) {
            return;
        }
        for (CategorySelectionBean bean : beanList) {
            if (bean == null) {
                continue;
            }
            List<HomeDataClick> arr = bean.getAppPurviewList();
            if (arr == null || arr.isEmpty()) {
                continue;
            }
            List<HomeDataClick> out = new ArrayList<>(arr.size());
            for (int i = 0; i < arr.size(); i++) {
                Object o = arr.get(i);
                if (o == null) {
                    continue;
                }
                // Round-trips each element through JSON text, so an element built as a generic map
                // becomes a HomeDataClick; null elements are dropped, so the new list can be
                // shorter than the old one.
                HomeDataClick item = JSON.parseObject(JSON.toJSONString(o), HomeDataClick.class);
                if (item != null) {
                    out.add(item);
                }
            }
            // Null or empty lists were skipped above and keep their original object; only
            // non-empty lists are replaced.
            bean.setAppPurviewList(out);
        }
    }
}
