/*
 * Wraps a single GiftCardBalance, a nested class holding a float balance and a masked card number.
 */
package io.jalrivik.pos.data.response;

public class GiftCardBalanceResponse {
    private GiftCardBalance giftCardBalance;

    public GiftCardBalance getGiftCardBalance() {
        return giftCardBalance;
    }

    public void setGiftCardBalance(GiftCardBalance giftCardBalance) {
        this.giftCardBalance = giftCardBalance;
    }

    /**
     * Static, so it can be created and filled without an outer GiftCardBalanceResponse instance.
     */
    public static class GiftCardBalance {
        /**
         * A primitive float defaults to 0 when never set, so an unset balance looks the same as a
         * zero balance. Binary float cannot hold every cent amount exactly.
         */
        private float balance;
        private String maskedCardNumber;

        public String getMaskedCardNumber() {
            return maskedCardNumber;
        }

        public float getBalance() {
            return balance;
        }

        public void setMaskedCardNumber(String maskedCardNumber) {
            this.maskedCardNumber = maskedCardNumber;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }
    }
}
