/*
 * Fetches one order's details and assembles an OrderDetailsModel from four response arrays:
 * order_details, products (each with its items and delivery_slots), address and tax. getRequest
 * sends the user and device ids from SharedPreference together with the order id.
 * populateFromResponse runs parseResponseCode, parseData and the base handler, in that order.
 * parseData fills either errorMessage or orderDetailsModel, and all four sections run inside one
 * try, so a failure partway means the later sections' setters are never called.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.DeliverySlotModel;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsApiCall extends BaseApiCall {

	private Context context;
	private String orderId;
	private OrderDetailsModel orderDetailsModel;
	private String errorMessage;

	public OrderDetailsApiCall(Context context,String orderId) {
		super (context);
		this.context = context;
		this.orderId = orderId;
	}

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			JSONObject jresponse = (JSONObject) response;
			parseResponseCode(response);
			parseData(jresponse);
		}
		super.populateFromResponse(response);
	}

	@Override
	public Object getRequest() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("REQUEST_TYPE_SENT",
					Utils.encodeStr("GET_USER_ORDER_DETAIL"));
			jsonObject.put("user_id", Utils.encodeStr(SharedPreference
					.getStringPreference(context, "userId")));
			jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context,
					"device_id")));
			jsonObject.put("order_id", Utils.encodeStr(orderId));

			System.out.println("POST OBJECT ========:- " + jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	private void parseData(JSONObject jsonObject) {
		System.out.println("Response =======:- " + jsonObject);
		if (jsonObject != null) {
			if (jsonObject.has("error_message")) {
				errorMessage = Utils.decodeStr(jsonObject
						.optString("error_message"));
			} else {
				// The model is created before any parsing, so when no error_message is present
				// getValue returns a non-null model even if parsing later stops partway.
				orderDetailsModel = new OrderDetailsModel();
				JSONArray orderArray = null, productArray, deliver_slots,addressArray, taxArray;
				JSONObject orderDetailsObject, productDetailsObject, deliver_slotsDetailsObject,
						addressDetailsObject, taxDetailsObject;

				try {
					//------- Order Details -------//
					orderArray = jsonObject.optJSONArray("order_details");
					// Every order_details entry writes into the same model, so if there are
					// several entries the last one's values win.
					for (int i = 0; i < orderArray.length(); i++) {
						orderDetailsObject = orderArray.optJSONObject(i);

						if (orderDetailsObject != null) {

							orderDetailsModel.setOrderId(Utils.decodeStr(orderDetailsObject.optString("order_id")));
							orderDetailsModel.setCreatedAt(Utils.decodeStr(orderDetailsObject.optString("created_at")));
							orderDetailsModel.setDeliveredAt(Utils.decodeStr(orderDetailsObject.optString("delivered_at")));
							// Only the order status is converted to an int via Utils.strToInt; the
							// other order fields are kept as decoded text.
							int orderStatus = Utils.strToInt(Utils.decodeStr(orderDetailsObject.optString("status_of_order")));
							orderDetailsModel.setStatusOfOrder(orderStatus);
							orderDetailsModel.setDeliveryBy(Utils.decodeStr(orderDetailsObject.optString("delivered_by")));
							orderDetailsModel.setDeliveryByTime(Utils.decodeStr(orderDetailsObject.optString("deliver_by_time")));
							orderDetailsModel.setDeliveryByDate(Utils.decodeStr(orderDetailsObject.optString("deliver_by_date")));
							orderDetailsModel.setPaymentMode(Utils.decodeStr(orderDetailsObject.optString("payment_mode")));

							// This inner try confines a bad wallet amount to this one field, so
							// the coupon fields below are still parsed.
							try {
								String payByWalletAmount = Utils.decodeStr( orderDetailsObject.optString("payby_wallet"));
								// The amount is set only for decoded text that is non-null, not
								// the literal "null" and not empty; for example "12.5" becomes
								// 12.5f, while "abc" makes parseFloat throw and the setter is
								// skipped.
								if (payByWalletAmount != null && !payByWalletAmount.equals("null")
										&& !payByWalletAmount.isEmpty()) {
									Float amount = Float.parseFloat(payByWalletAmount);
									orderDetailsModel.setWalletPayAmount(amount);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							orderDetailsModel.setCouponId(Utils.decodeStr(orderDetailsObject.optString("coupon_id")));
							orderDetailsModel.setCouponCode(Utils.decodeStr(orderDetailsObject.optString("coupon_code")));
							orderDetailsModel.setDiscountPercentage(Utils.decodeStr(orderDetailsObject.optString("discount_percentage")));
							orderDetailsModel.setDiscountAmount(Utils.decodeStr(orderDetailsObject.optString("coupon_discount_amount")));
							orderDetailsModel.setMaxAmount(Utils.decodeStr(orderDetailsObject.optString("max_amount")));


						}
					}

					//------- Products -------//
					productArray = jsonObject.optJSONArray("products");
					ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
					// The null test in the loop condition means a missing products array produces
					// an empty product list rather than an exception.
					for (int i = 0; productArray != null && i < productArray.length(); i++) {
						productDetailsObject = productArray.optJSONObject(i);

						if (productDetailsObject != null) {
							ProductModel productModel = new ProductModel();
							productModel.setProductId(Utils.decodeStr(productDetailsObject.optString("product_id")));
							productModel.setProductName(Utils.decodeStr(productDetailsObject.optString("product_name")));
							productModel.setProductDescription(Utils.decodeStr(productDetailsObject.optString("product_description")));
							productModel.setProductBenefits(Utils.decodeStr(productDetailsObject.optString("product_benefits")));
							productModel.setImage(Utils.decodeStr(productDetailsObject.optString("image")));
							productModel.setProductTag(Utils.decodeStr(productDetailsObject.optString("product_tag")));
							productModel.setIsVeg(Utils.decodeStr(productDetailsObject.optString("is_veg")));

							JSONArray productItemArray = productDetailsObject.optJSONArray("items");
							// Each item writes the same unit, price and quantity fields on one
							// product, so a product with two items keeps only the second item's
							// values. getJSONObject throws on an entry that is not a JSON object,
							// which ends parsing through the outer catch.
							for(int j=0;productItemArray != null && j<productItemArray.length();j++) {
								JSONObject productItemObject = productItemArray.getJSONObject(j);

								productModel.setUnitName(Utils.decodeStr(productItemObject.optString("unit_name")));
								productModel.setUnitId(Utils.decodeStr(productItemObject.optString("unit_id")));

								float mrp = Utils.strToFloat(Utils.decodeStr(productItemObject.optString("mrp")));
								productModel.setProductMRP(mrp);

								float sellingPrice = Utils.strToFloat(Utils.decodeStr(productItemObject.optString("selling_price")));
								productModel.setProductSellingPrice(sellingPrice);

								int quantity = Utils.strToInt(Utils.decodeStr(productItemObject.optString("quantity")));
								productModel.setCount(quantity);
							}

							//------- Delivery Slots -------//
							deliver_slots = productDetailsObject.optJSONArray("delivery_slots");
							ArrayList<DeliverySlotModel> slotsModelArrayList = new ArrayList<>();
							// Slot values skip Utils.decodeStr. product_id and is_processed are
							// read with optInt, which yields 0 when the key is missing or not
							// numeric.
							if(deliver_slots != null) {
								for (int k = 0; k < deliver_slots.length(); k++) {
									JSONObject slotsObject = deliver_slots.optJSONObject(k);

									DeliverySlotModel slotsModel = new DeliverySlotModel();
									slotsModel.setProductId(slotsObject.optInt("product_id"));
									slotsModel.setDate(slotsObject.optString("date"));
									slotsModel.setSlotId(slotsObject.optString("slot_id"));
									slotsModel.setFromTime(slotsObject.optString("from_time"));
									slotsModel.setToTime(slotsObject.optString("to_time"));
									slotsModel.setProcessed(slotsObject.optInt("is_processed"));

									slotsModelArrayList.add(slotsModel);
								}
							}
							// Every product gets a slot list, which is empty when delivery_slots
							// is absent.
							productModel.setDeliverySlotModels(slotsModelArrayList);
							productModelArrayList.add(productModel);
						}
					}
					orderDetailsModel.setProductList(productModelArrayList);

					//------- Address -------//
					addressArray = jsonObject.optJSONArray("address");
					ArrayList<AddressModel> addressModelArrayList = new ArrayList<>();
					// Same null guard as the products loop: a missing address array gives an empty
					// address list.
					for (int i = 0; addressArray != null && i < addressArray.length(); i++) {
						addressDetailsObject = addressArray.optJSONObject(i);

						if (addressDetailsObject != null) {
							AddressModel addressModel = new AddressModel();
							addressModel.setContactNo(Utils.decodeStr(addressDetailsObject.optString("contact_no")));
							addressModel.setAddress(Utils.decodeStr(addressDetailsObject.optString("address")));
							addressModel.setName(Utils.decodeStr(addressDetailsObject.optString("name")));
							addressModel.setAddressType(Utils.decodeStr(addressDetailsObject.optString("address_type")));
							addressModel.setIsDefault(Utils.decodeStr(addressDetailsObject.optString("is_default")));
							addressModel.setCity(Utils.decodeStr(addressDetailsObject.optString("city")));
							addressModel.setState(Utils.decodeStr(addressDetailsObject.optString("state")));
							addressModel.setPinCode(Utils.decodeStr(addressDetailsObject.optString("pin_code")));

							addressModelArrayList.add(addressModel);
						}
					}
					orderDetailsModel.setDeliveryAddressList(addressModelArrayList);

					//------- Tax -------//
					taxArray = jsonObject.optJSONArray("tax");
					ArrayList<TaxModel> taxModelArrayList = new ArrayList<>();
					for (int i = 0; i < taxArray.length(); i++) {
						taxDetailsObject = taxArray.optJSONObject(i);

						if (taxDetailsObject != null) {
							TaxModel taxModel = new TaxModel();
							taxModel.setTaxId(Utils.decodeStr(taxDetailsObject.optString("tax_id")));
							taxModel.setTaxName(Utils.decodeStr(taxDetailsObject.optString("tax_name")));
							// Only the tax value is converted to a float. is_percentage stays as
							// text, so whether the amount is a rate or a fixed sum is decided by
							// whoever reads TaxModel.
							float taxPrice = Utils.strToFloat(Utils.decodeStr(taxDetailsObject.optString("tax")));
							taxModel.setTaxAmount(taxPrice);
							taxModel.setIsPercentage(Utils.decodeStr(taxDetailsObject.optString("is_percentage")));

							taxModelArrayList.add(taxModel);
						}
					}
					orderDetailsModel.setTaxList(taxModelArrayList);

				} catch (Exception e) {
					// One catch covers all four sections, so an exception in products, for
					// example, leaves the address and tax setters uncalled on the model while
					// keeping the order fields already set.
					e.printStackTrace();
				}
			}
		}
	}

	public String getError() {
		return errorMessage;
	}

	public OrderDetailsModel getValue() {
		return orderDetailsModel;
	}
}
