/*
 * Keeps a list's row kinds as ItemViews keyed by an integer view type in insertion order, so an
 * ordinal among them maps to its view type and a view type maps back to its ItemView.
 */
package com.evraria.axframe.adapter.item;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class ItemViewManager {

    private LinkedHashMap<Integer, ItemView> itemViews;

    public ItemViewManager() {
        itemViews = new LinkedHashMap<>();
    }

    public int getItemViewType() {
        return 0;
    }

    public void addItemView(ItemView itemView){
        if (itemView!=null){
            // The key is the count at the time of adding, or the next unused number above it, so the
            // first three items get 0, 1 and 2.
            int key = itemViews.size();
            while (itemViews.containsKey(key)){
                key++;
            }
            itemViews.put(key,itemView);
        }
    }

    /**
     * Stores under the given key, replacing any ItemView already there; a replaced key keeps its
     * old place in the order.
     */
    public void addItemView(int position,ItemView itemView){
        if (itemView!=null){
            itemViews.put(position,itemView);
        }
    }

    /**
     * The argument is an ordinal in insertion order, not a key: with keys added as 0, 1, 5, 3,
     * position 2 removes key 5.
     */
    public void removeItemView(int position){
        int count = 0;
        Iterator it = itemViews.keySet().iterator();
        while (it.hasNext()){
            Integer key = (Integer) it.next();
            if (count == position){
                itemViews.remove(key);
                break;
            }
            count++;
        }

    }

    /**
     * Returns the key at that ordinal, or -1 when the position is negative or not below the count;
     * for keys 0, 1, 5, position 2 gives 5.
     */
    public int getHeadOrFootItemViewType(int position){
        if (itemViews.size()>position){
            Iterator it = itemViews.keySet().iterator();
            int count = 0;
            while (it.hasNext()){
                Integer key = (Integer) it.next();
                if (count == position){
                    return key;
                }
                count++;
            }
        }
        return -1;
    }

    public ItemView getItemView(int viewType){
        return itemViews.get(viewType);
    }

    public int getItemViewCount(){
        return itemViews.size();
    }
}
