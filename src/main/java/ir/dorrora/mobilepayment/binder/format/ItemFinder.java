/*
 * Picks ranges out of a list of BankRange objects, either by exact name or by a type code of 5 or
 * 59 within a list of one or two entries.
 */
package ir.dorrora.mobilepayment.binder.format;

import ir.dorrora.mobilepayment.binder.models.BankRange;

import java.util.ArrayList;

public class ItemFinder {

    /**
     * Only lists of size 1 or 2 are examined, and null, empty or longer lists give null. The first
     * entry wins when both entries match, e.g. types [5, 59] return the second entry and [59, 59]
     * the first.
     */
    public static BankRange findItemType59(ArrayList<BankRange> bankItems) {
        if (bankItems != null && bankItems.size() == 1) {
            if (bankItems.get(0).getType() != 59) {
                return null;
            } else {
                return bankItems.get(0);
            }
        } else if (bankItems != null && bankItems.size() == 2) {
            if (bankItems.get(0).getType() != 59) {
                if (bankItems.get(1).getType() != 59) {
                    return null;
                } else {
                    return bankItems.get(1);
                }
            } else {
                return bankItems.get(0);
            }
        } else {
            return null;
        }
    }

    /**
     * Compares names with case-sensitive equals and keeps the input order. A null list, or an
     * entry with a null name, throws NullPointerException.
     */
    public static ArrayList<BankRange> filterItemsByName(String itemName, ArrayList<BankRange> bankItems) {
        ArrayList<BankRange> items = new ArrayList<>();
        for (BankRange bankItem : bankItems) {
            if (bankItem.getName().equals(itemName)) {
                items.add(bankItem);
            }
        }
        return items;
    }

    /**
     * Follows the same rules as findItemType59, but for type code 5.
     */
    public static BankRange findItemType5(ArrayList<BankRange> bankItems) {
        if (bankItems != null && bankItems.size() == 1) {
            if (bankItems.get(0).getType() != 5) {
                return null;
            } else {
                return bankItems.get(0);
            }
        } else if (bankItems != null && bankItems.size() == 2) {
            if (bankItems.get(0).getType() != 5) {
                if (bankItems.get(1).getType() != 5) {
                    return null;
                } else {
                    return bankItems.get(1);
                }
            } else {
                return bankItems.get(0);
            }
        } else {
            return null;
        }
    }
}
