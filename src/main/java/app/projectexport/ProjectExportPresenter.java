/*
 * Builds a single HTML export of an estimate and hands it to the content service, completing with
 * the string that service returns. execute checks which of plans, a dimensions summary and options
 * the project has, then starts only the asynchronous sources it needs: plan image names from the
 * task factory, spec strings from the cart service and saved photo files from the content service.
 * Pair or Triple observables combine those results before renderAndUploadExport runs, and any
 * source not started is replaced by an empty list. The section builders are synchronous, read
 * templates from resources, fill %NAME% placeholders with String.replace, and return an empty
 * string when a section has nothing to show.
 */
package app.projectexport;

import app.cart.CartService;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Promise;

import app.content.DataUriEncoder;
import app.content.StringUtils;
import app.content.UnitConverter;
import app.content.ResourceReader;

import app.estimate.ClientInformation;
import app.estimate.DitraHeatEstimator;
import app.estimate.Estimate;
import app.estimate.PhotoSource;

import app.events3.PairObservable;
import app.events3.TripleObservable;
import app.events3.ValueConsumer;

import app.floorplan4.FloorPlanItem;

import app.platform.LocalizationKey;

import app.localization2.Localizer;

import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.operation.TaskError;

import app.plan.MeasurementSystem2;
import app.plan.Plan;

import platform.ContentService;

import app.product3.AbstractAddedProduct;
import app.product3.AbstractAddedProductList;

import app.preferences.MeasurementFormatter;

import app.task.ServiceTask;
import app.task.TaskFactory;

import time.Clock;
import time.DateFormat2;
import time.DateFormatterFactory;

import util.Lists;
import util.UrlUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the project export document from HTML templates.
 */
public class ProjectExportPresenter extends ServiceTask<String> {

	/**
	 * Directory used both for saved photos and for the export file; the injector resolves it from
	 * configuration.
	 */
	String tempStoragePath;
	private final Estimate project;

	DateFormatterFactory dateFormatter;
	/**
	 * Supplies the rendered plan image paths through listNames.
	 */
	TaskFactory floorPlanSource;
	MeasurementFormatter preferences;
	Localizer localizer;
	DataUriEncoder imagePathResolver;
	ContentService projectDataSource;
	/**
	 * Used twice: addItems turns the summary's answers into spec text lines, and addItem is called
	 * with the project id at the end of execute.
	 */
	CartService planManager;
	Clock clock;

	public ProjectExportPresenter(Estimate project, OperationSource source, SerialDelegate delegate) {
		super(source, delegate);

		this.project = project;
	}

	@Override
	protected void execute() {
		// Example: a project with plans and a summary but no options takes the second branch, and
		// one with only options falls through to exportProductsOnly. Every branch except the
		// all-empty one saves the options list for photos.
		boolean hasPlans = Lists.isNotEmpty(project.getItemList());
		DitraHeatEstimator summary = project.getDimensionsInfo();
		boolean hasFloorPlane = summary != null;
		boolean hasOptions = Lists.isNotEmpty(project.getOptionsList());
		if (!hasPlans && !hasFloorPlane && !hasOptions) {
			// With nothing to fetch, the document is built straight away from empty plan, spec and
			// photo lists.
			this.renderAndUploadExport(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
		} else if (hasPlans && hasFloorPlane) {
			this.exportWithPlanAndFloorPlans(summary);
		} else if (hasPlans) {
			this.exportPlansAndProducts();
		} else if (hasFloorPlane) {
			this.exportFloorPlanOnly(summary);
		} else {
			this.exportProductsOnly();
		}
		// Runs right after the chosen branch has only started its asynchronous work, so it does
		// not wait for the export to finish. It runs in every branch.
		this.planManager.addItem(subscriptions, this.project.getUniqueId(), null);
	}

	/**
	 * Without saved plans
	 */
	private void exportFloorPlanOnly(DitraHeatEstimator summary) {
		// A failure saving photos fails the task through createErrorConsumer.
		Promise<List<PhotoSource>> photos = this.projectDataSource.saveItems(this.tempStoragePath, this.project.getOptionsList());
		SCRATCHObservable<List<String>> specs = this.planManager.addItems(summary.getQuestionUserAnswers());
		// The pair's value holds the spec strings first and the photos second. No plan images are
		// requested because this branch runs only when there are no saved plans.
		final PairObservable<List<String>, List<PhotoSource>> pair = new PairObservable(specs, photos);
		photos.onError(this.createErrorConsumer());
		pair.subscribeNext(subscriptions, new ValueConsumer<PairObservable.PairValue<List<String>, List<PhotoSource>>>() {
			@Override
			public void accept(final PairObservable.PairValue<List<String>, List<PhotoSource>> value) {
				ProjectExportPresenter.runExport(ProjectExportPresenter.this, Collections.emptyList(), value.getFirst(), value.getSecond());
			}
		});
	}

	/**
	 * Without plans and floor plans
	 */
	private void exportProductsOnly() {
		// Only photos are needed, so this single promise drives the export directly, and its error
		// fails the task.
		this.projectDataSource.saveItems(this.tempStoragePath, this.project.getOptionsList())
				.onSuccess(new ValueConsumer<List<PhotoSource>>() {
					@Override
					public void accept(final List<PhotoSource> value) {
						ProjectExportPresenter.runExport(ProjectExportPresenter.this, Collections.emptyList(), Collections.emptyList(), value);
					}
				})
				.onError(this.createErrorConsumer());
	}

	/**
	 * Every project and client value is escaped before it goes into the HTML. The modification
	 * date is stored as milliseconds, formatted as yyyy-MM-dd in the default locale, and then
	 * wrapped by the localized last-updated text.
	 */
	private String buildClientInfoSection() {
		final ClientInformation details = this.project.getCategory();
		final String name = UrlUtils.escape(details.getName());
		final String phone = UrlUtils.escape(details.getPhoneNumber());
		final String email = UrlUtils.escape(details.getEmailAddress());
		final String location = UrlUtils.escape(details.getLocation());
		final String projectName = UrlUtils.escape(this.project.getCode());
		final String date = this.dateFormatter.formatterFor("yyyy-MM-dd", Locale.getDefault()).formatDate(new Date(this.project.getModificationDate().longValue()));
		final String template = ResourceReader.readResource("/project_client_information_template.html");
		return template
				.replace("%PROJECT_NAME%", projectName)
				.replace("%MODIFICATION_DATE%", this.localizer.translate(LocalizationKey.PROJECT_LAST_UPDATED, date))
				.replace("%CLIENT_NAME%", name)
				.replace("%CLIENT_PHONE%", phone)
				.replace("%CLIENT_LOCATION%", location)
				.replace("%CLIENT_EMAIL%", email);
	}

	private String buildNotesSection() {
		final String text = this.project.getLabel2();
		// A blank note drops the whole section, so the notes placeholder in the main template is
		// replaced by an empty string.
		if (UrlUtils.isBlank(text)) {
			return "";
		}
		final String title = this.localizer.translate(LocalizationKey.PROJECT_NOTES_HEADER);
		final String template = ResourceReader.readResource("/project_notes_template.html");
		// toUpperCase() without arguments uses the default locale for the header.
		return template.replace("%NOTES_HEADER_PLACEHOLDER%", title.toUpperCase())
				.replace("%NOTES_PLACEHOLDER%", UrlUtils.escape(text));
	}

	private String formatProductPrice(AbstractAddedProduct product) {
		// Products with no variant id show a dash instead of a price. Others show the localized
		// price of getTotalPrice, formatted as a decimal.
		if (product.isVariantIdEmpty()) {
			return "-";
		}

		return this.localizer.translate(LocalizationKey.PRODUCT_PRICE, UnitConverter.formatDecimal(product.getTotalPrice()));
	}

	private String buildProductsSection() {
		// With a zero quantity count the products section is left out entirely, before any
		// template is read.
		if (this.project.getQuantityCount() == 0) {
			return "";
		}

		final List<AbstractAddedProductList> lists = this.project.getSummaries();
		// Both templates are read once and reused. Because replace returns a new string, the
		// templates stay unfilled for the next row or list.
		final String rowTemplate = ResourceReader.readResource("/project_product_row_template.html");
		final String sectionTemplate = ResourceReader.readResource("/project_product_section_template.html");
		final StringBuilder rows = new StringBuilder();

		for (final AbstractAddedProductList list : lists) {
			// Empty lists produce no section, so a header never appears without rows.
			if (list.isEmpty()) {
				continue;
			}

			final StringBuilder section = new StringBuilder();
			final List<AbstractAddedProduct> products = list.getAddedProducts();
			for (final AbstractAddedProduct product : products) {
				final String imageSource = UrlUtils.escape(product.getImageUrl());
				final String name = UrlUtils.escape(product.getName());
				final String sku = UrlUtils.escape(product.getVariantId());
				final String quantity = String.valueOf(product.getCount());
				final String totalPrice = this.formatProductPrice(product);
				final String row = rowTemplate
						.replace("%PRODUCT_ROW_IMAGE_PLACEHOLDER%", imageSource)
						.replace("%PRODUCT_ROW_NAME_PLACEHOLDER%", name)
						.replace("%PRODUCT_ROW_SKU_PLACEHOLDER%", sku)
						.replace("%PRODUCT_ROW_QUANTITY_PLACEHOLDER%", quantity)
						.replace("%PRODUCT_ROW_TOTAL_PRICE_PLACEHOLDER%", totalPrice);
				section.append(row);
			}

			final String sectionHeader = UrlUtils.escape(list.getCloudDataValue());
			final String sectionBody = section.toString();
			final String productsSection = sectionTemplate
					.replace("%PRODUCT_SECTION_HEADER_PLACEHOLDER%", sectionHeader)
					.replace("%PRODUCTS_ROWS_PLACEHOLDER%", sectionBody);
			rows.append(productsSection);
		}
		// The total block uses the project's overall total, not a sum of the rows built above.
		final String total = this.localizer.translate(LocalizationKey.ROOM_RECOMMENDED_PRODUCT_SUMMARY_TITLE);
		final String totalDollarsValue = this.localizer.translate(LocalizationKey.PRODUCT_PRICE, UnitConverter.formatDecimal(this.project.getTotal()));
		final String totalDollarsValueCaption = this.localizer.translate(LocalizationKey.SHARE_PROJECT_PRODUCTS_TOTAL_MSRP);
		final String totalTemplate = ResourceReader.readResource("/project_product_total_template.html");
		final String totalSection = totalTemplate.replace("%COST_ESTIMATE_TITLE%", total.toUpperCase())
				.replace("%COST_ESTIMATE_VALUE%", totalDollarsValue)
				.replace("%COST_ESTIMATE_VALUE_SUFFIX%", totalDollarsValueCaption);
		// The header count comes from getItemCount and is passed to the localized text as an
		// Integer.
		final String countHeader = this.localizer.translate(LocalizationKey.PROJECT_DETAILS_PRODUCTS_COUNT, Integer.valueOf(this.project.getItemCount()));
		return ResourceReader.readResource("/project_products_template.html")
				.replace("%PRODUCTS_HEADER_PLACEHOLDER%", countHeader.toUpperCase())
				.replace("%PRODUCTS_SECTIONS_PLACEHOLDER%", rows.toString())
				.replace("%PRODUCTS_TOTAL_PLACEHOLDER%", totalSection);
	}

	/**
	 * Shared by every branch: any TaskError it receives fails this task.
	 */
	private ValueConsumer<TaskError> createErrorConsumer() {
		return new ValueConsumer<TaskError>() {
			@Override
			public void accept(final TaskError event) {
				ProjectExportPresenter.this.fail(event);
			}
		};
	}

	/**
	 * Without floor plans
	 */
	private void exportPlansAndProducts() {
		// Plan images and photos are requested together, and either promise failing fails the
		// task. The pair's value holds the plan paths first and the photos second.
		final Promise<List<String>> plans = this.floorPlanSource.listNames(this.project, subscriptions);
		final Promise<List<PhotoSource>> photos = this.projectDataSource.saveItems(this.tempStoragePath, this.project.getOptionsList());
		SCRATCHObservable<PairObservable.PairValue<List<String>, List<PhotoSource>>> pair = new PairObservable<>(plans, photos);
		photos.onError(this.createErrorConsumer());
		plans.onError(this.createErrorConsumer());
		pair.subscribeNext(subscriptions, new ValueConsumer<PairObservable.PairValue<List<String>, List<PhotoSource>>>() {
			@Override
			public void accept(final PairObservable.PairValue<List<String>, List<PhotoSource>> value) {
				ProjectExportPresenter.runExport(ProjectExportPresenter.this, value.getFirst(), Collections.emptyList(), value.getSecond());
			}
		});
	}

	/**
	 * All sections available
	 */
	private void exportWithPlanAndFloorPlans(final DitraHeatEstimator summary) {
		// Starts all three sources at once. The triple's value holds plan image paths, spec
		// strings and photos in that order, which is the argument order runExport expects.
		final Promise<List<String>> floorPlans = this.floorPlanSource.listNames(this.project, subscriptions);
		final SCRATCHObservable<List<String>> specs = this.planManager.addItems(summary.getQuestionUserAnswers());
		final Promise<List<PhotoSource>> photos = this.projectDataSource.saveItems(this.tempStoragePath, this.project.getOptionsList());
		final TripleObservable<List<String>, List<String>, List<PhotoSource>> triple = new TripleObservable<>(floorPlans, specs, photos);
		photos.onError(this.createErrorConsumer());
		floorPlans.onError(this.createErrorConsumer());
		triple.subscribeNext(subscriptions, new ValueConsumer<TripleObservable.TripleValue<List<String>, List<String>, List<PhotoSource>>>() {
			@Override
			public void accept(final TripleObservable.TripleValue<List<String>, List<String>, List<PhotoSource>> value) {
				ProjectExportPresenter.runExport(ProjectExportPresenter.this, value.getFirst(), value.getSecond(), value.getThird());
			}
		});
	}

	/**
	 * Static entry used by the inner callbacks to reach renderAndUploadExport.
	 */
	static void runExport(ProjectExportPresenter self, List plans, List specs, List photos) {
		self.renderAndUploadExport(plans, specs, photos);
	}

	/**
	 * All sections are built first and then substituted into the main template; the CSS file is
	 * inlined as text.
	 */
	private void renderAndUploadExport(List<String> plans, List<String> specs, List<PhotoSource> photos) {
		final String clientSection = this.buildClientInfoSection();
		final String floorPlansSection = this.buildPlansSection(plans);
		final String productsSection = this.buildProductsSection();
		final String floorPlanSpecsSection = this.buildFloorplanSpecsSection(specs);
		final String photosSection = this.buildPhotosSection(photos);
		final String notesSection = this.buildNotesSection();
		// String.replace fills every occurrence of each placeholder, not just the first.
		String template = ResourceReader.readResource("/project_export_template.html");
		final String td = ResourceReader.readResource("/project_export.css");
		template = template.replace("%CSS_PLACEHOLDER%", td)
				.replace("%CLIENT_INFORMATION_SECTION_PLACEHOLDER%", clientSection)
				.replace("%FLOORPLAN_SECTION_PLACEHOLDER%", floorPlansSection)
				.replace("%FLOORPLAN_SPECS_SECTION_PLACEHOLDER%", floorPlanSpecsSection)
				.replace("%PRODUCTS_SECTION_PLACEHOLDER%", productsSection)
				.replace("%NOTES_SECTION_PLACEHOLDER%", notesSection)
				.replace("%PHOTOS_SECTION_PLACEHOLDER%", photosSection);
		// The file name is the project code, an underscore and the current time in
		// yyyy-MM-dd_HH:mm:ss. The whole name, including the colons from the time pattern, goes
		// through sanitizeFileName before use.
		final DateFormat2 format = this.dateFormatter.formatterFor("yyyy-MM-dd_HH:mm:ss", Locale.getDefault());
		String name = this.project.getCode() + "_" + format.formatDate(this.clock.now());
		// On success the returned string completes the task; on error the task fails with that
		// error.
		final Promise<String> id = this.projectDataSource.fetchContent(template, this.tempStoragePath, StringUtils.sanitizeFileName(name));

		id.onSuccess(new ValueConsumer<String>() {
			@Override
			public void accept(final String value) {
				succeed(value);
			}
		}).onError(new ValueConsumer<TaskError>() {
			@Override
			public void accept(final TaskError event) {
				fail(event);
			}
		});
	}

	private String buildSpecsRow(String iconImage, String specLabel, String value) {
		// The row template is read again for every row.
		final String specsRowTemplate = ResourceReader.readResource("/project_floorplan_specs_row_template.html");
		return specsRowTemplate.replace("%SPECS_ROW_ICON%", iconImage)
				.replace("%SPECS_ROW_NAME%", specLabel)
				.replace("%SPECS_ROW_SIZE%", value);
	}

	private String buildFloorplanSpecsRows() {
		final StringBuilder builder = new StringBuilder();
		// Only the floor item returned by findFloorItem is described; without one the rows are
		// empty.
		Plan firstFloor = this.project.findFloorItem();
		if (firstFloor == null) {
			return "";
		}
		final FloorPlanItem data = firstFloor.getFloorPlan();
		final MeasurementSystem2 system = firstFloor.getMeasurementSystem();
		// Tiled area
		final String tiledAreaIcon = ResourceReader.readResource("/project_floorplan_specs_tiled_area_svg.html");
		final String tiledAreaTitle = this.localizer.translate(LocalizationKey.ROOM_DETAILS_HEADER_TILED_SECTION_TITLE);
		// Areas and lengths are formatted in that plan's own measurement system.
		final String tiledAreaValue = this.preferences.formatArea(data.getTiledArea(), system);
		final String tiledAreaRow = this.buildSpecsRow(tiledAreaIcon, tiledAreaTitle, tiledAreaValue);
		builder.append(tiledAreaRow);
		// Heated area
		final String heatedAreaIcon = ResourceReader.readResource("/project_floorplan_specs_heated_area_svg.html");
		final String heatedAreaTitle = this.localizer.translate(LocalizationKey.ROOM_DETAILS_HEADER_HEATED_SECTION_TITLE);
		// The heated-area row shows data.getElevation(), formatted as an area.
		final String heatedAreaValue = this.preferences.formatArea(data.getElevation(), system);
		final String heatedAreaRow = this.buildSpecsRow(heatedAreaIcon, heatedAreaTitle, heatedAreaValue);
		builder.append(heatedAreaRow);
		// Shower heated area
		final String showerAreaImage = ResourceReader.readResource("/project_floorplan_specs_shower_heated_area_svg.html");
		final String showerAreaTitle = this.localizer.translate(LocalizationKey.ROOM_DETAILS_SHOWER_HEADER_HEATED_SECTION_TITLE);
		float showerArea = data.getHeight();
		// A shower area of zero or less, or NaN, shows "--" instead of a formatted value.
		final String showerAreaValue = showerArea > 0 ? this.preferences.formatArea(showerArea, system) : "--";
		final String showerAreaRow = this.buildSpecsRow(showerAreaImage, showerAreaTitle, showerAreaValue);
		builder.append(showerAreaRow);
		// Cable length
		final String cableLengthImage = ResourceReader.readResource("/project_floorplan_specs_thermostat_cable_length_svg.html");
		final String cableLengthTitle = this.localizer.translate(LocalizationKey.ROOM_DETAILS_THERMOSTAT_DISTANCE_SECTION_TITLE);
		float cableLength = data.getDepth();
		// The same rule applies to the cable length, which is formatted as a length rather than an
		// area; for example, 0 shows "--".
		final String cableLengthValue = cableLength > 0 ? this.preferences.formatLength(cableLength, system) : "--";
		final String cableLengthRow = this.buildSpecsRow(cableLengthImage, cableLengthTitle, cableLengthValue);
		builder.append(cableLengthRow);
		return builder.toString();
	}

	private String buildDitraRows(List<String> productTextList) {
		// Each spec string fills one row. An empty list yields an empty string, which leaves the
		// section's row placeholder blank.
		final String ditraRows = ResourceReader.readResource("/project_floorplan_ditra_row_template.html");
		final StringBuilder builder = new StringBuilder();
		for (String entry : productTextList) {
			final String row = ditraRows.replace("%DITRA_ROW_TEXT%", entry);
			builder.append(row);
		}
		return builder.toString();
	}

	private String buildFloorplanSpecsSection(List<String> productTextList) {
		// The section appears only when the project reports a floor item, and even then its spec
		// rows may be empty.
		if (!project.hasFloorItem()) {
			return "";
		}
		final String title = this.localizer.translate(LocalizationKey.PDF_EXPORT_SPECS_TITLE);
		final String ditraTitle = this.localizer.translate(LocalizationKey.PDF_EXPORT_DITRA_OPTIONS_TITLE);
		final String specsRows = this.buildFloorplanSpecsRows();
		final String ditraRows = this.buildDitraRows(productTextList);

		final String template = ResourceReader.readResource("/project_floorplan_specs_section_template.html");
		return template.replace("%FLOORPLAN_SPECS_HEADER%", title)
				.replace("%FLOORPLAN_SPECS_ROWS_PLACEHOLDER%", specsRows)
				.replace("%FLOORPLAN_DITRA_HEADER%", ditraTitle)
				.replace("%FLOORPLAN_DITRA_ROWS_PLACEHOLDER%", ditraRows);
	}

	private String buildPlansSection(List<String> paths) {
		final List<Plan> plans = this.project.getItemList();
		// Plans and paths are matched by position, so any mismatch in count drops the whole
		// section. For example, three plans but two rendered paths gives an empty string.
		if (Lists.isEmpty(plans) || paths.size() != plans.size()) {
			return "";
		}
		final String planRowTemplate = ResourceReader.readResource("/project_plan_row_template.html");
		final StringBuilder builder = new StringBuilder();
		for (int i = 0; i < plans.size(); i++) {
			final String path = paths.get(i);
			// Each image path is converted by the encoder before it fills the row's image
			// placeholder.
			final String source = this.imagePathResolver.encode(path);
			final String row = planRowTemplate.replace("%PLAN_IMAGE_PATH%", source);
			builder.append(row);
		}

		final String header = this.localizer.translate(LocalizationKey.PROJECT_PLANS_HEADER);
		final String template = ResourceReader.readResource("/project_plans_template.html");

		return template.replace("%PLANS_HEADER_PLACEHOLDER%", header.toUpperCase())
				.replace("%PLANS_ROWS_PLACEHOLDER%", builder.toString());
	}

	private String buildPhotosSection(List<PhotoSource> photos) {
		// With no photos the whole section is omitted.
		if (Lists.isEmpty(photos)) {
			return "";
		}

		final StringBuilder builder = new StringBuilder();
		String photoRow = ResourceReader.readResource("/project_photos_row_template.html");
		for (int i = 0; i < photos.size(); i++) {
			// Photos are laid out two per row. Example with three photos: index 0 fills the first
			// slot of a fresh row, and index 1 fills the second slot and appends the row. Index 2
			// starts another row and, being last, appends it with its second slot unfilled.
			final boolean firstBlock = i % 2 == 0;
			final PhotoSource photo = photos.get(i);
			final String path = photo.getFilePath();
			final String source = this.imagePathResolver.encode(path);

			if (firstBlock) {
				// A fresh copy is read for every row, because the previous copy already has its
				// placeholders filled.
				photoRow = ResourceReader.readResource("/project_photos_row_template.html");
				photoRow = photoRow.replace("%FIRST_PHOTO_PLACEHOLDER%", source);
				if (i == photos.size() - 1) {
					builder.append(photoRow);
				}
			} else {
				// Ends the row
				photoRow = photoRow.replace("%SECOND_PHOTO_PLACEHOLDER%", source);
				builder.append(photoRow);
			}
		}

		final String header = this.localizer.translate(LocalizationKey.PDF_EXPORT_PHOTOS_HEADER);
		final String template = ResourceReader.readResource("/project_photos_template.html");

		return template.replace("%PHOTOS_HEADER_PLACEHOLDER%", header.toUpperCase())
				.replace(" %PHOTOS_ROWS_PLACEHOLDER%", builder.toString());
	}

}
