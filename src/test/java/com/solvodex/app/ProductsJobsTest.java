package com.solvodex.app;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The products part's jobs, each followed from the launcher as a user does. */
@Config(qualifiers = "w411dp-h891dp")
public class ProductsJobsTest extends AppJobTest {

    /** Waits until no window shows the text (a dialog closing after the app's answer). */
    private void waitGone(String what) throws InterruptedException {
        waitGone(what, 100);
    }

    private void waitGone(String what, int ticks) throws InterruptedException {
        for (int i = 0; i < ticks && screen.find(what) != null; i++) {
            Thread.sleep(20);
            screen.settle();
        }
    }

    private void openProductsTab() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("Products");
    }

    /** The Products tab's carousel shows the promoted products (the remote config's) over the category grid; a tap opens one. */
    @Test
    public void theProductsTabCarouselShowsThePromotedProductAndOpensIt() throws Exception {
        openProductsTab();
        see("NEW THIS SEASON");
        assertNotNull(screen.find("Programmable thermostat"));
        assertNotNull(screen.find("Floor warming"));
        assertNotNull(screen.find("searchButton"));
        tap("Heating membrane");
        assertEquals("ProductDetailsActivity", topScreen());
    }

    /** Three characters search, once typing pauses (the debounce); two show nothing; a result opens the product. */
    @Test
    public void searchShowsMatchingProductsFromThreeCharactersAndOpensOne() throws Exception {
        openProductsTab();
        int logged = analytics().getLoggedEvents().size();
        tap("searchButton");
        screen.type("me");
        assertNull(screen.waitFor("Uncoupling membrane"));
        screen.type("m");
        screen.type("b");
        screen.type("r");
        assertNotNull(screen.waitFor("Uncoupling membrane"));
        java.util.List<String> searched = new java.util.ArrayList<>();
        for (com.google.firebase.analytics.FirebaseAnalytics.Event e : analytics().getLoggedEvents().subList(logged, analytics().getLoggedEvents().size())) {
            if (e.name.equals("searchKeyword")) searched.add(e.params.getString("Search"));
        }
        assertEquals("[membr]", searched.toString());
        assertNotNull(screen.find("Waterproofing membrane"));
        tap("Uncoupling membrane");
        assertEquals("ProductDetailsActivity", screen.top().getClass().getSimpleName());
    }

    /** A result whose code the search matched shows that code on its row. */
    @Test
    public void searchShowsTheMatchedCodeOnTheRow() throws Exception {
        openProductsTab();
        tap("searchButton");
        screen.type("membr");
        see("Uncoupling membrane");
        assertNotNull(screen.find("MEMBRANE-U"));
    }

    private static com.google.firebase.analytics.FirebaseAnalytics analytics() {
        return com.google.firebase.analytics.FirebaseAnalytics.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** A category's sub-categories, then a sub-category's product list under its breadcrumb; a tap opens the product. */
    private void openProduct(String name) throws Exception {
        openProductsTab();
        tap("Waterproofing");
        tap("Membranes");
        see("MEMBRANES");
        assertNotNull(screen.find("Waterproofing"));
        tap(name);
        assertEquals("ProductDetailsActivity", topScreen());
    }

    /** The address the app asks the phone to open (a custom tab) when the text is tapped. */
    private String openedBy(String what) {
        assertNotNull(what, screen.waitFor(what));
        screen.tap(what);
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent opened = shadowOf(screen.top()).peekNextStartedActivity();
        return opened == null ? null : opened.getDataString();
    }

    private String topScreen() {
        return screen.top().getClass().getSimpleName();
    }

    /** The information tab shows the product's videos, rows, accessories and related products. */
    @Test
    public void productDetailsShowTheInformationTab() throws Exception {
        openProduct("Uncoupling membrane");
        assertNotNull(screen.waitFor("Edge profile"));
        assertNotNull(screen.find("All-set thin-set mortar"));
        assertNotNull(screen.find("Waterproofing membrane"));
        assertNotNull(screen.find("Building panel"));
        assertNotNull(screen.find("Uncoupling membrane videos"));
        assertNull(screen.find("54 sq ft"));
        tap("Building panel");
        assertEquals("ProductDetailsActivity", topScreen());
        assertNotNull(screen.waitFor("Building panel"));
    }

    /** The 360 button opens the product's frames. */
    @Test
    public void the360ButtonOpensTheFrames() throws Exception {
        openProduct("Uncoupling membrane");
        tap("Product details 360 view");
        assertEquals("Product360ViewActivity", topScreen());
        assertNotNull(screen.waitFor("Uncoupling membrane"));
    }

    /** The FAQ row lists the product's questions. */
    @Test
    public void theFaqRowListsTheQuestions() throws Exception {
        openProduct("Uncoupling membrane");
        tap("Product details faq");
        assertEquals("NorlaRioActivity", topScreen());
        assertNotNull(screen.waitFor("What is Uncoupling membrane used for?"));
        assertNotNull(screen.find("Where do I buy Uncoupling membrane?"));
        assertNull(screen.find("Product details faq empty"));
        assertEquals("https://www.vendor.com.example/vendor-us/en_US/faq/MEMBRANE-U/2", openedBy("Where do I buy Uncoupling membrane?"));
    }

    /** The Downloads row lists the product's documents by kind. */
    @Test
    public void theDownloadsRowListsTheDocuments() throws Exception {
        openProduct("Uncoupling membrane");
        tap("Product details downloads");
        assertEquals("ProductDownloadsActivity", topScreen());
        assertNotNull(screen.waitFor("Uncoupling membrane brochure.pdf"));
        assertEquals("https://example.invalid/dl/MEMBRANE-U/datasheet.pdf", openedBy("Uncoupling membrane data sheet.pdf"));
    }

    /** Once the documents show, the empty-downloads message is gone. */
    @Test
    public void theDownloadsListHidesTheEmptyMessage() throws Exception {
        openProduct("Uncoupling membrane");
        tap("Product details downloads");
        assertNotNull(screen.waitFor("Uncoupling membrane brochure.pdf"));
        assertNull(screen.find("Product details downloads empty"));
    }

    /** Learn more: the description, function text and certification rows open their screens. */
    @Test
    public void learnMoreOpensTheDescriptionAndCertifications() throws Exception {
        openProduct("Uncoupling membrane");
        tap("Product details learn mode section");
        assertEquals("ProductLearnMoreActivity", topScreen());
        tap("Product details product section");
        assertEquals("ProductDescriptionActivity", topScreen());
        see("Uncoupling membrane for tile installations.");
        screen.back();
        tap("Product details function");
        assertEquals("TextContainerActivity", topScreen());
        see("Protects the installation.");
        screen.back();
        tap("Product details certification");
        assertEquals("ProductCertificationsActivity", topScreen());
        see("ANSI A118.10");
    }

    /** A facet (a colour) picks the variant and its price; "Add to project" saves it into a new project named in the dialog. */
    @Test
    public void theConfiguratorPicksAVariantAndAddsItToANewProject() throws Exception {
        openProductsTab();
        tap("Setting materials");
        tap("Thin-set mortars");
        tap("All-set thin-set mortar");
        tap("Product details configure section");
        assertNotNull(screen.waitFor("$32.00"));
        tap("White");
        assertNotNull(screen.waitFor("$34.00"));
        assertNotNull(screen.find("TS-WHITE"));
        tap("Product details configure add to project");
        tap("Add product to project new project");
        tap("Add product to project new project");
        tap("Add to project add product");
        tap("inputField");
        screen.type("Bathroom");
        tap("Manage projects save");
        waitGone("Manage projects name project");
        screen.back();
        screen.back();
        screen.back();
        tap("Projects");
        assertNotNull(screen.waitFor("Bathroom"));
        assertNotNull(screen.find("Project list one product"));
        tap("Bathroom");
        assertNotNull(screen.waitFor("TS-WHITE"));
        assertNull(screen.find("PRODUCT LIST ITEM CONFIGURE"));
    }

    /** A product list project's add button searches by article number; the picked variants are saved into it. */
    @Test
    public void productsPickedBySearchAreAddedToAProductList() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("Projects");
        tap("Project empty view product list");
        tap("inputField");
        screen.type("Kitchen");
        tap("Project folder creation confirmation");
        waitGone("Product list creation");
        // The new product list opens once made (the phone's user has seen the Projects tutorial).
        see("Product list empty");
        tap("Add to project add products");
        assertEquals("ProductSearchAddToProjectActivity", topScreen());
        screen.type("-54");
        assertNotNull(screen.waitFor("Uncoupling membrane 54 sq ft"));
        tap("Uncoupling membrane 54 sq ft");
        tap("Waterproofing membrane 54 sq ft");
        tap("Add to project add products");
        waitGone("PRODUCT SEARCH RESULTS", 25);
        screen.back();
        assertNotNull(screen.waitFor("MU-54"));
        assertNotNull(screen.find("MW-54"));
        assertNull(screen.find("HM-54"));
    }

    /**
     * A row whose quantity goes to 0 (so the row goes) as the next row's selector opens: that
     * selector stays open while the rows move up, and its plus gives that row 2.
     */
    @Test
    public void aRowRemovedByItsQuantityLeavesTheNextRowsSelectorWorking() throws Exception {
        screen.launch();
        tap("Accept all");
        tap("Projects");
        tap("Project empty view product list");
        tap("inputField");
        screen.type("Kitchen");
        tap("Project folder creation confirmation");
        waitGone("Product list creation");
        tap("Add to project add products");
        screen.type("-54");
        tap("Uncoupling membrane 54 sq ft");
        tap("Waterproofing membrane 54 sq ft");
        tap("Add to project add products");
        waitGone("PRODUCT SEARCH RESULTS", 25);
        screen.back();
        see("MW-54");
        // MU-54's count, then plus: 2 once its selector closes; then minus twice: its selector shows 0.
        tap("1");
        tap("secondaryImage");
        waitGone("secondaryImage");
        tap("2");
        tap("iconView");
        tap("iconView");
        // The list pushed up to MW-54's count, and a tap on it: MU-54's selector closes and MU-54 goes.
        screen.drag("project_recycler_view", 0.5f, 0.8f, 0.5f, 0.2f);
        tap("1");
        waitGone("MU-54");
        // MW-54's selector is still open: plus, then its count again closes it at 2.
        assertNotNull(screen.find("secondaryImage"));
        tap("secondaryImage");
        tap("1");
        waitGone("secondaryImage");
        assertNull(screen.find("secondaryImage"));
        see("2");
    }

    /** While the product can't be loaded the screen says so; Retry loads it. */
    @Test
    public void productDetailsShowAnErrorAndRetryLoadsTheProduct() throws Exception {
        java.util.concurrent.atomic.AtomicBoolean down = new java.util.concurrent.atomic.AtomicBoolean(true);
        server.route("GET", "/rest/v2/{site}/products/DRAIN-L", request -> down.get()
                ? backend.BackendServer.Response.error(503, "ServiceUnavailableError", "down")
                : sameProductLowerCased(request));
        openProductsTab();
        tap("searchButton");
        screen.type("drain");
        tap("Linear drain");
        tap("Product details information section");
        assertNotNull(screen.waitFor("Error load product"));
        down.set(false);
        tap("Retry");
        assertNotNull(screen.waitFor("Product details faq"));
        assertNull(screen.find("Error load product"));
    }

    /** A product whose answer gives its maintenance as one text where a list is read still opens. */
    @Test
    public void aProductWithOneTextWhereAListIsReadStillOpens() throws Exception {
        server.route("GET", "/rest/v2/{site}/products/PROFILE-E", request -> new backend.BackendServer.Response(200, "application/json",
                com.eclipsesource.json.Json.parse(sameProductLowerCased(request).body).asObject().set("maintenance", "Wipe with a damp cloth.").toString()));
        openProductsTab();
        tap("searchButton");
        screen.type("edge");
        tap("Edge profile");
        assertNotNull(screen.waitFor("Product details faq"));
        assertNull(screen.find("Error load product"));
    }

    /** A product opened again once its stored copy is old shows that copy while the new one loads. */
    @Test
    public void productDetailsShowTheStoredProductWhileItReloads() throws Exception {
        openProduct("Uncoupling membrane");
        see("Product details faq");
        screen.back();
        java.util.concurrent.CompletableFuture<Void> answer = new java.util.concurrent.CompletableFuture<>();
        server.route("GET", "/rest/v2/{site}/products/MEMBRANE-U", request -> {
            answer.join();
            return sameProductLowerCased(request);
        });
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(org.robolectric.RuntimeEnvironment.getApplication().getDataDir().toPath())) {
            files.filter(f -> f.getFileName().toString().startsWith("product_MEMBRANE-U"))
                    .forEach(f -> f.toFile().setLastModified(System.currentTimeMillis() - 10 * 60 * 1000L));
        }
        try {
            tap("Uncoupling membrane");
            see("Product details faq");
        } finally {
            answer.complete(null);
        }
    }

    /**
     * A room's recommended products (what its estimate holds) with unit and line prices, the
     * disclaimer page, and "add" storing them in the project, opened from the room's recommended
     * products banner (Projects, the room).
     */
    @Test
    public void recommendedProductsOfARoomAreListedPricedAndAddedToIt() throws Exception {
        screen.launch();
        tap("Accept all");
        app.task.TaskFactory tasks = app.res.InjectionScope.get().resolveClass(app.task.TaskFactory.class);
        java.util.List<app.estimate.Estimate> made = new java.util.ArrayList<>();
        tasks.createRecord("Bath", app.bridge.CoreModelMapperKt.toCore(app.drawing2.FloorPlanFactory.INSTANCE.create(3.0, 4.0, "METRIC")),
                "", app.plan.PlanType.FLOOR_WARMING, app.plan.MeasurementSystem2.METRIC, new com.dralanor.scratch.core.event.CancellableGroup())
                .onSuccess(p -> tasks.markCompleted(p.withItemsFor(java.util.Arrays.asList(entry("MU-54", "Uncoupling membrane 54 sq ft", 89.90, 2),
                        entry("MW-54", "Waterproofing membrane 54 sq ft", 74.50, 1))), new com.dralanor.scratch.core.event.CancellableGroup()).onSuccess(made::add));
        for (int i = 0; i < 200 && made.isEmpty(); i++) { screen.settle(); Thread.sleep(20); }
        String projectId = made.get(0).getUniqueId();
        tap("Projects");
        tap("Bath");
        tap("Room recommended product available");
        assertEquals("RecommendedProductsActivity", topScreen());
        see("Uncoupling membrane 54 sq ft");
        see("$89.90");
        assertNotNull(screen.find("$179.80"));
        assertNotNull(screen.find("MW-54"));
        tap("Room recommended products disclaimer");
        assertEquals("TextContainerActivity", topScreen());
        screen.back();
        tap("Room recommended products installation guidelines");
        assertEquals("TextContainerActivity", topScreen());
        assertNotNull(screen.find("Room recommended products installation guidelines"));
        screen.back();
        tap("Room recommended product add to products list");
        waitGone("Room recommended product add to products list");
        java.util.List<String> added = new java.util.ArrayList<>();
        app.res.InjectionScope.get().resolveClass(app.faq.FaqRepository.class).getProject(projectId).observe()
                .subscribe((d, state) -> {
                    if (state.getData() != null && state.getData().getFee() != null) {
                        added.clear();
                        for (app.product3.AbstractAddedProduct a : state.getData().getFee().getAddedProducts()) added.add(a.getVariantId() + " x" + a.getCount());
                    }
                });
        for (int i = 0; i < 200 && added.isEmpty(); i++) { screen.settle(); Thread.sleep(20); }
        assertEquals("[MU-54 x2, MW-54 x1]", added.toString());
    }

    /** One line of an estimate's recommendation: a catalogue variant, its price and how many. */
    private static checkout.ProductEntry entry(String code, String name, double price, int quantity) {
        return checkout.ProductEntryData.newBuilder()
                .withVariant(checkout.VariantRecordData.newBuilder().withCode(code).withName(name)
                        .withPrice(checkout.CalculationPriceData.newBuilder().withCurrencyIso("USD").withValue(price).build()).build())
                .withQuantity(quantity)
                .build();
    }

    /** The catalogue's own answer for the product (its ids are matched without case), past the failing route. */
    private static backend.BackendServer.Response sameProductLowerCased(backend.BackendServer.Request request) {
        try {
            java.net.URL url = new java.net.URL(server.baseUrl() + request.path.toLowerCase());
            try (java.io.InputStream in = url.openStream()) {
                return new backend.BackendServer.Response(200, "application/json", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
