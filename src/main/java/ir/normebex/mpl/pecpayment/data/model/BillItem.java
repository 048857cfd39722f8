package ir.normebex.mpl.pecpayment.data.model;

/** One key/value row of a payment receipt. */
public class BillItem {
    private final String key;
    private final String value;

    public BillItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
