package ir.normebex.mpl.pecpayment.data.model;

/** A bill the SDK's listeners hand on; they read nothing from it. */
public class Bill {
}
