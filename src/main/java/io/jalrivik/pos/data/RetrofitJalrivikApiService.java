/*
 * Declares the Retrofit endpoints the POS calls on the merchant management API: catalog and add-on
 * lookups, purchase creation and bill checks, payments, refunds, status patches, sales reports,
 * assistance requests, gift-card listing and promo-code reservation. Retrofit generates the
 * implementation from the annotations, building each URL from the relative path and the @Path
 * values and sending the token in the Authorization header. Every method returns a Call the caller
 * must execute or enqueue, LiveData wrapping ApiResponse, or an RxJava Observable of Response. The
 * Retrofit instance that creates this interface therefore needs call adapter factories for the
 * last two shapes.
 */
package io.jalrivik.pos.data;

import androidx.lifecycle.LiveData;

import io.jalrivik.pos.data.model.PromoCodeReservation;
import io.jalrivik.pos.data.model.product.AddOn;
import io.jalrivik.pos.data.model.product.Category;
import io.jalrivik.pos.data.model.product.Product;
import io.jalrivik.pos.data.model.purchase.PurchaseRequest;
import io.jalrivik.pos.data.model.register.ReservePromoResponse;
import io.jalrivik.pos.data.request.AddPaymentRequest;
import io.jalrivik.pos.data.request.ItemRefundRequest;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.request.RefundPaymentRequestV2;
import io.jalrivik.pos.data.response.AddOnGroupResponse;
import io.jalrivik.pos.data.response.AddPaymentResponse;
import io.jalrivik.pos.data.response.CatalogResponse;
import io.jalrivik.pos.data.response.ClerkListResponse;
import io.jalrivik.pos.data.response.GiftCardsResponse;
import io.jalrivik.pos.data.response.PatchBusinessSuccessResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.data.response.TerminalPaymentV2Response;
import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitJalrivikApiService {



    /**
     * Nothing is sent until the caller runs execute or enqueue on the returned Call; the body is
     * parsed into CatalogResponse by the converter the Retrofit instance registers.
     */
    @GET("/mgmt/merchants/businesses/{businessId}/catalog")
    Call<CatalogResponse> getBusinessCatalog(@Header("Authorization") String token,
                                             @Path("businessId")String businessId
    );

    /**
     * The only endpoint here with no Authorization parameter, and the only one under /merchants
     * rather than /mgmt/merchants.
     */
    @GET("/merchants/clerk/{businessId}")
    LiveData<ApiResponse<ClerkListResponse>> getClerkList(@Path("businessId")String businessId);

    /**
     * Sends the PurchaseRequest serialized as the JSON body and answers with the resulting order.
     */
    @POST("/mgmt/merchants/businesses/{businessId}/purchases")
    LiveData<ApiResponse<PurchaseOrderSingleResponse>> purchase(@Header("Authorization") String token,
                                                                @Path("businessId") String businessId,
                                                                @Body PurchaseRequest purchaseRequest
    );

    /**
     * Same body and response types as purchase; only the trailing /checkBill segment differs.
     */
    @POST("/mgmt/merchants/businesses/{businessId}/purchases/checkBill")
    LiveData<ApiResponse<PurchaseOrderSingleResponse>> checkBill(@Header("Authorization") String token,
                                                                @Path("businessId") String businessId,
                                                                @Body PurchaseRequest purchaseRequest
    );


    /**
     * Parameters are bound by their annotations, not their position, so the header can come last
     * here; the Java name orderId fills the {transactionId} placeholder.
     */
    @GET("/mgmt/merchants/businesses/{businessId}/purchases/{transactionId}")
    Call<PurchaseOrderSingleResponse> getSinglePurchase(@Path("businessId") String businessId,
                                                        @Path("transactionId") String orderId,
                                                        @Header("Authorization") String token
    );





    /**
     * Adds a payment to an existing purchase named by business and transaction id, with
     * AddPaymentRequest as the body.
     */
    @POST("/mgmt/merchants/businesses/{businessId}/purchases/{transactionId}/payments")
    LiveData<ApiResponse<AddPaymentResponse>> makePayment(@Header("Authorization") String token,
                                                          @Path("businessId") String businessId,
                                                          @Path("transactionId") String transactionId,
                                                          @Body AddPaymentRequest addPaymentRequest);

    @PUT("/mgmt/merchants/businesses/{businessId}/purchases/{transactionID}/update")
    LiveData<ApiResponse<PurchaseOrderSingleResponse>> updatePurchase(@Header("Authorization") String token,
                                                                      @Path("businessId") String businessId,
                                                                      @Path("transactionID") String transactionId,
                                                                      @Body PurchaseRequest purchaseRequest);

    /**
     * Commits a refund of the line items described by ItemRefundRequest and answers with the
     * updated order.
     */
    @POST("/mgmt/merchants/businesses/{businessId}/purchases/{transactionId}/refund/line-item/commit")
    LiveData<ApiResponse<PurchaseOrderSingleResponse>> lineItemRefund(
            @Header("Authorization") String token,
            @Path("businessId") String businessId,
            @Path("transactionId") String transactionId,
            @Body ItemRefundRequest itemRefundRequest
    );

    /**
     * Refunds one payment of the purchase, chosen by paymentId in the path, rather than line
     * items.
     */
    @POST("/mgmt/merchants/businesses/{businessId}/purchases/{transactionId}/payments/{paymentId}/refund")
    LiveData<ApiResponse<PurchaseOrderSingleResponse>> paymentRefund(
            @Header("Authorization") String token,
            @Path("businessId") String businessId,
            @Path("transactionId") String transactionId,
            @Path("paymentId") String paymentId,
            @Body RefundPaymentRequestV2 refundPaymentRequest
    );

    /**
     * Same PATCH endpoint as changeOrderStatusV2; only the return type differs. With the RxJava2
     * adapter, an Observable of Response also emits non-2xx replies as normal items, so the
     * subscriber must check isSuccessful; only I/O or conversion failures arrive as errors.
     */
    @PATCH("/mgmt/merchants/businesses/{businessId}/purchases/{transactionId}")
    Observable<Response<PurchaseOrderUpdateResponse>> changeOrderStatus(@Path("businessId") String businessId,
                                                                                @Path("transactionId") String transactionId,
                                                                                @Header("Authorization") String token,
                                                                                @Body PatchItemEntry[] patchItemEntries);

    /**
     * LiveData form of changeOrderStatus, for callers that observe rather than subscribe.
     */
    @PATCH("/mgmt/merchants/businesses/{businessId}/purchases/{transactionId}")
    LiveData<ApiResponse<PurchaseOrderUpdateResponse>> changeOrderStatusV2(@Path("businessId") String businessId,
                                                                           @Path("transactionId") String transactionId,
                                                                           @Header("Authorization") String token,
                                                                           @Body PatchItemEntry[] patchItemEntries);

    /**
     * Patches the business record itself; a List body serializes to the same JSON array form as
     * the arrays above.
     */
    @PATCH("/mgmt/merchants/businesses/{businessId}")
    Observable<Response<PatchBusinessSuccessResponse>> updateBusiness(@Path("businessId") String businessId,
                                                                                     @Header("Authorization") String token,
                                                                                     @Body List<PatchItemEntry> patchItemEntries);


    @GET("/mgmt/merchants/businesses/{businessId}/addonGroups")
    Call<AddOnGroupResponse> getAddOnGroup(
            @Header("Authorization") String token,
            @Path("businessId") String businessId
    );

    /**
     * Uses PUT, while the category and product updates below use PATCH, although all three send a
     * list of PatchItemEntry.
     */
    @PUT("/mgmt/merchants/businesses/{businessId}/addonGroups/{groupId}")
    Call<AddOn> updateAddOnActiveStatus(@Path("businessId") String businessId,
                                        @Path("groupId") String groupId,
                                        @Header("Authorization") String token,
                                        @Body List<PatchItemEntry> patchItemEntries
    );

    /**
     * Applies the patch entries to one category and parses the reply into Category.
     */
    @PATCH("/mgmt/merchants/businesses/{businessId}/categories/{categoryId}")
    Call<Category> updateCategoryActiveStatus(@Path("businessId") String businessId,
                                        @Path("categoryId") String categoryId,
                                        @Header("Authorization") String token,
                                        @Body List<PatchItemEntry> patchItemEntries
    );

    /**
     * Same shape as the category update, applied to a single product.
     */
    @PATCH("/mgmt/merchants/businesses/{businessId}/products/{productId}")
    Call<Product> updateProductActiveStatus(@Path("businessId") String businessId,
                                            @Path("productId") String productId,
                                            @Header("Authorization") String token,
                                            @Body List<PatchItemEntry> patchItemEntries
    );

    /**
     * startDate and endDate go into the query as given; a null value leaves that parameter off the
     * URL. The reply parses into SalesReportResponse.
     */
    @GET("/mgmt/merchants/businesses/{businessId}/purchases/reports/sales")
    LiveData<ApiResponse<SalesReportResponse>> getSalesReport(
            @Header("Authorization") String token,
            @Path("businessId") String businessId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
    );

    /**
     * Sends TableOrderAssistanceStatus as the body for one request id and returns the updated
     * TableOrderAssistance.
     */
    @PUT("/mgmt/merchants/businesses/{businessId}/continuous-ordering/assistance-requests/{assistanceRequestId}")
    Observable<Response<TableOrderAssistance>> markAssistanceRequestStatus(@Path("businessId") String businessId,
                                                                                          @Path("assistanceRequestId") String requestId,
                                                                                          @Header("Authorization") String token,
                                                                                          @Body TableOrderAssistanceStatus tableOrderAssistanceStatus);

    /**
     * Lists assistance requests filtered by the status query; a null status drops the filter
     * parameter.
     */
    @GET("/mgmt/merchants/businesses/{businessId}/continuous-ordering/assistance-requests")
    Observable<Response<List<TableOrderAssistance>>> fetchPendingAssistanceRequests(@Path("businessId") String businessId,
                                                                       @Query("status") String status,
                                                                       @Header("Authorization") String token);


    /**
     * The ints are written into the path as text, so start 20 and limit 10 request
     * ".../lookup/start/20/limit/10".
     */
    @GET("/mgmt/merchants/businesses/{businessId}/gift-cards/lookup/start/{start}/limit/{limit}")
    LiveData<ApiResponse<GiftCardsResponse>> giftCards(@Header("Authorization") String token,
                                                                     @Path("businessId") String businessId,
                                                                     @Path("start") int start,
                                                                     @Path("limit") int limit);


    /**
     * RetrofitPGWService declares the same path with a payByGiftCard query; this one sends no
     * query.
     */
    @GET("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/invoke/bm")
    Call<TerminalPaymentV2Response> terminalPaymentV2Request(@Path("businessId") String businessId,
                                                    @Path("deviceId") String deviceId,
                                                    @Path("transactionId") String transactionId,
                                                    @Header("Authorization") String token
                                                    );

    /**
     * Applies a promo to an existing purchase using the PromoCodeReservation body and returns the
     * updated order.
     */
    @POST("/mgmt/merchants/businesses/{businessId}/purchases/{transactionId}/promo")
    LiveData<ApiResponse<PurchaseOrderSingleResponse>>applyPromoCodeForOrder(
            @Header("Authorization") String token,
            @Path("businessId") String businessId,
            @Path("transactionId") String transactionId,
            @Body PromoCodeReservation promoCodeReservation
    );

    /**
     * Reserves a promo code at business level, with no transaction in the path.
     */
    @POST("/mgmt/merchants/businesses/{businessId}/promo/reserve")
    LiveData<ApiResponse<ReservePromoResponse>>reservePromoCode(
            @Header("Authorization") String token,
            @Path("businessId") String businessId,
            @Body PromoCodeReservation promoCodeReservation
    );

    /**
     * Deletes a reservation by its id; the reply is kept as a raw ResponseBody instead of being
     * parsed into a model.
     */
    @DELETE("/mgmt/merchants/businesses/{businessId}/promo/reserve/{promoReservationId}")
    LiveData<ApiResponse<ResponseBody>>rollbackPromoCode(
            @Header("Authorization") String token,
            @Path("businessId") String businessId,
            @Path("promoReservationId") String promoReservationId
    );



}
