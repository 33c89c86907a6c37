// Stand-in for Google Play Billing's product details query result (outside code, not served): called members only.
package queries

import billingclient.ProductInfo
import billingclient.UnfetchedProduct

class ProductQueryResult(val productDetailsList: ArrayList<ProductInfo>?, val unfetchedProductList: ArrayList<UnfetchedProduct>?)
