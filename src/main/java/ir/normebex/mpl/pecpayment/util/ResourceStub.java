package ir.normebex.mpl.pecpayment.util;

/**
 * Declares an empty final class with no members.
 */
public final class ResourceStub {}
