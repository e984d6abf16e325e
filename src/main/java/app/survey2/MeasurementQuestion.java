package app.survey2;

import app.localization2.Localizer;
import java.util.List;

/**
 * getText writes the data as JSON. getProductCode uses unlocalized type names, while getLabels
 * goes through the localizer.
 */
public abstract class MeasurementQuestion extends ProductQuestion {
    @Override
    public String getText() {
        return DimensionsAnswerJson.toJson(getData()).toString();
    }

    @Override
    public List<String> getLabels(Localizer localizer) {
        return AnswerLabelFormatter.formatDetails(getData().getMeasurements(), localizer);
    }

    @Override
    public String getProductCode() {
        return AnswerLabelFormatter.formatMeasurements(getData().getMeasurements());
    }

    public abstract MeasurementQuestionData getData();

    public interface MeasurementQuestionData {
        DimensionMeasurementSystem getSystem();

        List<DimensionItem> getMeasurements();
    }
}
