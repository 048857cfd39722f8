package ir.dorrora.mobilepayment.binder.models;

/**
 * The amount range a card prefix (name, the 6-digit BIN) may pay through one transaction type
 * (5: PIN only, 59: PIN, CVV2 and expiry).
 */
public class BankRange {
    private final String name;
    private final int type;
    private final long minAmount;
    private final long maxAmount;

    public BankRange(String name, int type, long minAmount, long maxAmount) {
        this.name = name;
        this.type = type;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public long getMaxAmount() {
        return maxAmount;
    }
}
