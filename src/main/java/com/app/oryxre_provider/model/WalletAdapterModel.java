/*
 * Immutable value for one wallet list row. All seven fields are final and are set once by the
 * constructor. Equality compares every field, so rows built from the same values compare equal and
 * hash alike.
 */
package com.app.oryxre_provider.model;

import java.util.Objects;

/**
 * One row of the wallet list: a day header (type 1) or a ledger entry (type 2).
 */
public class WalletAdapterModel {

    private final String date;
    private final Integer type;
    private final Integer jobId;
    private final Integer requestId;
    private final String payment;
    private final String amount;
    private final String balance;

    /**
     * Any argument may be null. equals and hashCode go through Objects.equals and Objects.hash,
     * which treat two nulls as equal.
     */
    public WalletAdapterModel(String date, Integer type, Integer jobId, Integer requestId, String payment, String amount, String balance) {
        this.date = date;
        this.type = type;
        this.jobId = jobId;
        this.requestId = requestId;
        this.payment = payment;
        this.amount = amount;
        this.balance = balance;
    }

    public String getDate() {
        return date;
    }

    public Integer getType() {
        return type;
    }

    public Integer getJobId() {
        return jobId;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public String getPayment() {
        return payment;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WalletAdapterModel)) return false;
        WalletAdapterModel m = (WalletAdapterModel) o;
        // Amounts and balance compare as text, so rows holding "10.0" and "10.00" count as
        // different.
        return Objects.equals(date, m.date) && Objects.equals(type, m.type) && Objects.equals(jobId, m.jobId)
                && Objects.equals(requestId, m.requestId) && Objects.equals(payment, m.payment)
                && Objects.equals(amount, m.amount) && Objects.equals(balance, m.balance);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal rows always share a hash
        // code.
        return Objects.hash(date, type, jobId, requestId, payment, amount, balance);
    }
}
