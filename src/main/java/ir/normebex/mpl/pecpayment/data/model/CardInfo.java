package ir.normebex.mpl.pecpayment.data.model;

/** A saved bank card: its bank's name and logo (a drawable id) and the card number shown. */
public class CardInfo {
    private final String bankName;
    private final String cardNumber;
    private final int bankLogo;

    public CardInfo(String bankName, String cardNumber, int bankLogo) {
        this.bankName = bankName;
        this.cardNumber = cardNumber;
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getBankLogo() {
        return bankLogo;
    }
}
