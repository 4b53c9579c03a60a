/*
 * Builds the gateway URLs for each terminal family by joining one shared base address to fixed
 * relative path templates. ApiConfiguration owns a single Endpoint, and Endpoint owns one Nab, one
 * Pax and one PayanywhereNab holder, all created when the enclosing object is built. The holders
 * are inner classes, so every getter reads Endpoint's domain at call time. A setDomain call
 * therefore changes every URL returned afterwards, even from holders fetched earlier. The
 * {businessId}, {deviceId} and {transactionId} placeholders are returned unexpanded.
 */
package io.jalrivik.terminal.client.conf;

public class ApiConfiguration {
    /**
     * Created with the object, so getEndpoint never returns null and all callers share one
     * Endpoint and one base address.
     */
    private Endpoint endpoint = new Endpoint();

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public class Endpoint {
        /**
         * Base that every relative path is appended to; it already ends in /pgw/, so the paths
         * below start without a slash.
         */
        private String domain = "https://services.terminal-gateway.example/pgw/";

        /**
         * Stores the argument with /pgw/ appended, so callers pass only scheme and host: a host
         * string h becomes h + "/pgw/". A null argument throws NullPointerException from concat.
         */
        public void setDomain(String domain) {
            this.domain = domain.concat("/pgw/");
        }

        /**
         * Each holder is bound to this Endpoint instance and reads its domain field, not a copy
         * taken at construction.
         */
        private Nab nab = new Nab();
        private Pax pax = new Pax();
        private PayanywhereNab payanywhereNab = new PayanywhereNab();

        public Nab getNab() {
            return nab;
        }
        public Pax getPax() {
            return pax;
        }
        public PayanywhereNab getPayanywhereNab() {
            return payanywhereNab;
        }

        /**
         * Each getter returns domain followed by one path. With the default domain,
         * getDeviceDetails yields the default base followed by
         * payanywhere-nab/ltp/business/{businessId}/device/{deviceId}/terminal-info.
         */
        public class PayanywhereNab {
            private String deviceDetails = "payanywhere-nab/ltp/business/{businessId}/device/{deviceId}/terminal-info";
            private String generateTerminalRequest = "payanywhere-nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/generate-terminal-request";
            private String validate = "payanywhere-nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/validate";
            private String paymentDetails = "payanywhere-nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/details";
            private String orderLevelRefundRequest = "payanywhere-nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/order-level-refund";
            private String itemLevelRefundRequest = "payanywhere-nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/item-level-refund";
            private String recordRefund = "payanywhere-nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/record-refund";
            public String getDeviceDetails() {
                return domain.concat(deviceDetails);
            }
            public String getGenerateTerminalRequest() {
                return domain.concat(generateTerminalRequest);
            }
            public String validate() {
                return domain.concat(validate);
            }

            public String getPaymentDetails() {
                return domain.concat(paymentDetails);
            }

            public String orderLevelRefundRequest() {
                return domain.concat(orderLevelRefundRequest);
            }

            public String itemLevelRefundRequest() {
                return domain.concat(itemLevelRefundRequest);
            }

            public String recordRefund() {
                return domain.concat(recordRefund);
            }
        }

        /**
         * Same seven operations as PayanywhereNab; only the pax prefix of each path differs.
         */
        public class Pax {
            private String deviceDetails = "pax/ltp/business/{businessId}/device/{deviceId}/terminal-info";
            private String generateTerminalRequest = "pax/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/generate-terminal-request";
            private String validate = "pax/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/validate";
            private String paymentDetails = "pax/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/details";
            private String orderLevelRefundRequest = "pax/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/order-level-refund";
            private String itemLevelRefundRequest = "pax/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/item-level-refund";
            private String recordRefund = "pax/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/record-refund";

            public String getDeviceDetails() {
                return domain.concat(deviceDetails);
            }
            public String getGenerateTerminalRequest() {
                return domain.concat(generateTerminalRequest);
            }
            public String validate() {
                return domain.concat(validate);
            }

            public String getPaymentDetails() {
                return domain.concat(paymentDetails);
            }

            public String orderLevelRefundRequest() {
                return domain.concat(orderLevelRefundRequest);
            }

            public String itemLevelRefundRequest() {
                return domain.concat(itemLevelRefundRequest);
            }

            public String recordRefund() {
                return domain.concat(recordRefund);
            }
        }

        public class Nab {
            private String deviceDetails = "nab/ltp/business/{businessId}/device/{deviceId}/terminal-info";
            private String generateTerminalRequest = "nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/generate-terminal-request";
            /**
             * Absolute terminal address with {ipAddress} and {port} placeholders, unlike the
             * relative gateway paths around it.
             */
            private String invokeTerminal = "http://{ipAddress}:{port}";
            private String validate = "nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/validate";
            private String paymentDetails = "nab/ltp/business/{businessId}/device/{deviceId}/transaction/{transactionId}/details";


            public String getDeviceDetails() {
                return domain.concat(deviceDetails);
            }
            public String getGenerateTerminalRequest() {
                return domain.concat(generateTerminalRequest);
            }
            /**
             * Returned without the domain prefix, so setDomain has no effect on this address.
             */
            public String getInvokeTerminal() {
                return invokeTerminal;
            }

            public String validate() {
                return domain.concat(validate);
            }

            public String getPaymentDetails() {
                return domain.concat(paymentDetails);
            }


        }
    }
}
