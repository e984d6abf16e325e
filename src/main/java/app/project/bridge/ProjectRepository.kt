/*
 * Gives suspending access to stored data for a project, keyed by project id. This covers the
 * project itself, its estimator and estimator token, and its recommended products, and it can also
 * delete or rename the project.
 */
package app.project.bridge

import app.project.model.KtGenericEstimator as GenericEstimator
import app.project.model.KtProject as Project
import com.solvodex.app.common.model.KtProductEntry

interface ProjectRepository {
    suspend fun getProject(projectId: String): Project?
    suspend fun getEstimator(projectId: String, estimatorToken: String?): GenericEstimator
    suspend fun getEstimatorToken(projectId: String): String?
    suspend fun saveRecommendedProducts(projectId: String, recommendedProducts: List<KtProductEntry>)
    suspend fun getRecommendedProducts(projectId: String): List<KtProductEntry>?
    suspend fun saveEstimatorToken(projectId: String, estimatorToken: String)
    suspend fun deleteProject2(projectId: String)
    suspend fun renameProject2(projectId: String, projectName: String): Project?
}
