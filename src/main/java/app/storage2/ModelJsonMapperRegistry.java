/*
 * Resolves a model class to a body serializer by comparing it for exact equality against a fixed
 * chain of known model classes. Each match constructs a new serializer instance, so nothing is
 * cached or shared between calls. Any class outside the chain ends in an exception rather than a
 * null result.
 */
package app.storage2;

import dealer2.DealerList2;
import dealer2.DealerListConverter;

import app.search.ProductSearchResult;
import app.search.ProductSearchResultAdapter;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.ProjectFolderSerializer;
import app.estimate.ProjectSerializer;

import app.http.BodySerializer;

import app.product.configurator.ProductVariants;
import app.product.configurator.ProductVariantsConverter;
import app.product.configurator.ProductVariantsWithType;
import app.product.configurator.ProductVariantsWithTypeConverter;

import app.product.download.ProductDownloadDataAdapter;
import app.product.download.ProductDownloadSource;

import app.product3.Category;
import app.product3.CategoryList;
import app.product3.CategoryListSerializer;
import app.product3.CategorySerializer;
import app.product3.Product;
import app.product3.ProductCatalogSerializer;
import app.product3.ProductData;
import app.product3.ProductSerializer;

import app.products.ProductFaqList;
import app.products.ProductFaqListAdapter;

import app.plan.Plan;
import app.plan.PlanConverter;

import app.welnetor.PreviousAnswerListAdapter;
import app.welnetor.QuestionFlowPresenter;

import brinorex.AbstractResponse;
import brinorex.ResponseConverter;

import app.user.User;
import app.user.UserConverter;
import user.SignUpRequest;
import app.user.SignUpRequestSerializer;

import app.v1.model.Project;
import app.v1.model.ProjectAdapter;
import app.v1.model.Room;
import app.v1.model.RoomAdapter;

import di.Resolver;

import export.ExportableProjectList;
import export.ExportableProjectListSerializer;

public class ModelJsonMapperRegistry implements Resolver {

    @Override
    public <T> BodySerializer<T> resolve(Class<T> modelClass) {
        // Uses equals on the class object, so a subclass of a listed model, or an interface it
        // implements, does not match and falls through to the exception. Order only matters for
        // speed, since the classes are distinct.
        if (modelClass.equals(DealerList2.class)) {
            // The unchecked cast holds because this branch runs only when T is exactly
            // DealerList2; the same reasoning applies to every branch below.
            return (BodySerializer<T>) new DealerListConverter();
        } else if (modelClass.equals(Room.class)) {
            return (BodySerializer<T>) new RoomAdapter();
        } else if (modelClass.equals(ExportableProjectList.class)) {
            return (BodySerializer<T>) new ExportableProjectListSerializer();
        } else if (modelClass.equals(CategoryList.class)) {
            return (BodySerializer<T>) new CategoryListSerializer();
        } else if (modelClass.equals(Category.class)) {
            return (BodySerializer<T>) new CategorySerializer();
        } else if (modelClass.equals(ProductVariants.class)) {
            return (BodySerializer<T>) new ProductVariantsConverter();
        } else if (modelClass.equals(Project.class)) {
            // The v1 Project model maps to its adapter here, while Estimate further down maps to
            // the project serializer; the two are separate entries.
            return (BodySerializer<T>) new ProjectAdapter();
        } else if (modelClass.equals(ProductData.class)) {
            return (BodySerializer<T>) new ProductSerializer();
        } else if (modelClass.equals(Product.class)) {
            return (BodySerializer<T>) new ProductCatalogSerializer();
        } else if (modelClass.equals(ProductSearchResult.class)) {
            return (BodySerializer<T>) new ProductSearchResultAdapter();
        } else if (modelClass.equals(ProductVariantsWithType.class)) {
            return (BodySerializer<T>) new ProductVariantsWithTypeConverter();
        } else if (modelClass.equals(AbstractResponse.class)) {
            return (BodySerializer<T>) new ResponseConverter();
        } else if (modelClass.equals(SignUpRequest.class)) {
            return (BodySerializer<T>) new SignUpRequestSerializer();
        } else if (modelClass.equals(User.class)) {
            return (BodySerializer<T>) new UserConverter();
        } else if (modelClass.equals(Estimate.class)) {
            // Serializer names do not follow model names here: Estimate pairs with the project
            // serializer and EstimateAttributes with the project folder serializer.
            return (BodySerializer<T>) new ProjectSerializer();
        } else if (modelClass.equals(Plan.class)) {
            return (BodySerializer<T>) new PlanConverter();
        } else if (modelClass.equals(EstimateAttributes.class)) {
            return (BodySerializer<T>) new ProjectFolderSerializer();
        } else if (modelClass.equals(ProductFaqList.class)) {
            return (BodySerializer<T>) new ProductFaqListAdapter();
        } else if (modelClass.equals(ProductDownloadSource.class)) {
            return (BodySerializer<T>) new ProductDownloadDataAdapter();
        } else if (modelClass.equals(QuestionFlowPresenter.AnswerList.class)) {
            return (BodySerializer<T>) new PreviousAnswerListAdapter();
        }

        // Reached for every unlisted class, so supporting a new model means adding a branch above;
        // callers get a RuntimeException naming the class.
        throw new RuntimeException("SCRATCHModelJsonMapperRegistry: Unmapped model class: " + modelClass);
    }
}
