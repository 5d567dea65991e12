/*
 * Orders contacts by sortLetters in String order, with "#" entries after all others.
 */
package com.peldelia.saiis.ui.contact.synccontact.util;

import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;

import java.util.Comparator;

/**
 * 按首字母排序, "#" 排在最后.
 */
public class ContactPinyinComparator implements Comparator<ContactInfo> {

    @Override
    public int compare(ContactInfo o1, ContactInfo o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            // Two "#" entries tie, and a single "#" entry goes after the other; for example "#"
            // against "a" gives 1.
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
