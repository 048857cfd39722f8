package ir.dorrora.mobilepayment.binder.models;

/**
 * A saved card from the token response: the id the server knows it by, its (masked) number,
 * its expiry as YYMM and whether it is preselected.
 */
public class BankCard {
    private final String cardId;
    private final String number;
    private final String expiry;
    private final boolean selected;

    public BankCard(String cardId, String number, String expiry, boolean selected) {
        this.cardId = cardId;
        this.number = number;
        this.expiry = expiry;
        this.selected = selected;
    }

    public String getCardId() {
        return cardId;
    }

    public String getNumber() {
        return number;
    }

    public String getDisplayNumber() {
        return number;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getExpiryDate() {
        return expiry;
    }

    public boolean isSelected() {
        return selected;
    }
}
