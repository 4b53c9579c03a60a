/*
 * Holds a consumer identifier together with a nested age-check result, with getters, setters and a
 * toString for logging. Through the no-arg constructor both fields start null.
 */
package io.jalrivik.pos.util.model;

public class ConsumerResponse {
    private String consumerId;
    private AgeVerification ageVerification;

    public ConsumerResponse() {
    }

    public ConsumerResponse(String consumerId, AgeVerification ageVerification) {
        this.consumerId = consumerId;
        this.ageVerification = ageVerification;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public AgeVerification getAgeVerification() {
        return ageVerification;
    }

    public void setAgeVerification(AgeVerification ageVerification) {
        this.ageVerification = ageVerification;
    }

    /**
     * The id is quoted and the nested object prints through its own toString, for example
     * ConsumerResponse{consumerId='42', ageVerification=AgeVerification{isValidAge=true}}. A null
     * field prints as null.
     */
    @Override
    public String toString() {
        return "ConsumerResponse{" +
                "consumerId='" + consumerId + '\'' +
                ", ageVerification=" + ageVerification +
                '}';
    }

    /**
     * Holds one boolean flag, which is false when the no-arg constructor is used.
     */
    public static class AgeVerification {
        private boolean isValidAge;

        public AgeVerification() {
        }

        public AgeVerification(boolean isValidAge) {
            this.isValidAge = isValidAge;
        }

        public boolean isValidAge() { return isValidAge; }

        public void setValidAge(boolean validAge) {
            isValidAge = validAge;
        }

        @Override
        public String toString() {
            return "AgeVerification{" + "isValidAge=" + isValidAge +
                    '}';
        }
    }
}
