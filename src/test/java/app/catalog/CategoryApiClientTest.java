package app.catalog;

import android.app.Application;

import annotation.AnnotationValueFilter;
import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import app.di2.ServiceRegistry;
import app.http.HttpClient;
import app.operation.ImmediateQueue;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.SerialDelegate;
import app.operation.TaskError;
import app.product3.Category;
import app.product3.CategoryList;
import app.product3.Product;
import app.product3.ProductSummary;
import app.template.MapTemplate;
import app.template.TemplateEngine;
import auth.EmptyHeadersInterceptorProvider;
import backend.BackendServer;
import bridge.MessageBridge;
import com.dralanor.scratch.core.event.PromiseUtils;
import errormapping.ErrorMapper;
import errormapping.ExceptionErrorMapper;
import httpclient.HttpClientImpl;
import httpengine.DiskCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The catalogue's category tree and a category's products, fetched by the app's client from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryApiClientTest {
    private BackendServer server;
    private CategoryApiClient client;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useForApp();
        HttpClient http = new HttpClientImpl.Builder()
                .client(new httpengine.HttpRequest.Builder()
                        .cache(new DiskCache(Files.createTempDirectory("http").toFile(), 1 << 20)).build())
                .build();
        Map<String, Object> config = new HashMap<>();
        config.put("apiBaseUrl", System.getProperty("app.apiBaseUrl"));
        config.put("countryUrlPath", "acme-ca");
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpDefault").build();
        ServiceRegistry registry = new ServiceRegistry() {
            @Override
            protected void configure() {
                addFilter(new AnnotationValueFilter());
                bindInstance(TemplateEngine.class, new MapTemplate(config));
                bindInstanceWithScope(OrderedQueue.class, ImmediateQueue.getInstance(), scope);
                bindInstanceWithScope(OperationSource.class, ImmediateQueue.getInstance(), scope);
                bindInstanceWithScope(SerialDelegate.class, ImmediateQueue.getInstance(), scope);
                bindInstanceWithScope(HttpClient.class, http, scope);
                bindInstanceWithScope(ErrorMapper.class, new ExceptionErrorMapper(), scope);
                bindClass(MessageBridge.class, new EmptyHeadersInterceptorProvider(), true, scope);
            }
        };
        client = new CategoryApiClient(registry, "{apiBaseUrl}/rest/v2/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<Object> run(app.operation.Task<?> task) {
        List<Object> outcome = new ArrayList<>();
        PromiseUtils.fromGenericTask(task).onSuccess(outcome::add).onError(outcome::add);
        return outcome;
    }

    @Test
    public void theCategoryTreeComesWithItsSubCategories() {
        List<Object> outcome = run(client.fetchCategories("en"));

        assertEquals(1, outcome.size());
        assertTrue(String.valueOf(outcome.get(0)), outcome.get(0) instanceof CategoryList);
        CategoryList list = (CategoryList) outcome.get(0);
        assertFalse(list.getCategories().isEmpty());
        Category waterproofing = list.getCategories().get(0);
        assertEquals("waterproofing", waterproofing.getId());
        assertEquals("Waterproofing", waterproofing.getName());
        assertEquals(2, waterproofing.getSubCategories().size());
        assertEquals("membranes", waterproofing.getSubCategories().get(0).getId());
    }

    @Test
    public void aCategorysProductsAreListedAndAnUnknownCategoryFails() {
        List<Object> outcome = run(client.fetchCategoryProducts("membranes", "FULL", "en"));

        assertEquals(1, outcome.size());
        assertTrue(String.valueOf(outcome.get(0)), outcome.get(0) instanceof Product);
        List<ProductSummary> products = ((Product) outcome.get(0)).getProductSummaries();
        assertFalse(products.isEmpty());
        for (ProductSummary product : products) {
            assertFalse(product.getName().isEmpty());
        }

        List<Object> missing = run(client.fetchCategoryProducts("no-such-category", "FULL", "en"));
        assertEquals(1, missing.size());
        assertTrue(String.valueOf(missing.get(0)), missing.get(0) instanceof TaskError);
    }
}
