/*
 * Loads a product, its variants for a product type code, and its download data by product id. Each
 * result comes as a stream of Resource values that hold a nullable result or a Throwable.
 */
package app.project.bridge

import com.solvodex.app.common.model.KtProduct
import com.solvodex.app.common.model.KtProductDownload
import com.solvodex.app.common.model.KtProductVariantsWithType
import app.resource.Resource
import support.DelegatingFlow

interface ProductRepository {
    fun getProduct(productId: String): DelegatingFlow<Resource<KtProduct?, Throwable>>
    fun getProductVariants(productId: String, productTypeCode: String): DelegatingFlow<Resource<KtProductVariantsWithType?, Throwable>>
    fun getProductDownload(productId: String): DelegatingFlow<Resource<KtProductDownload?, Throwable>>
}
