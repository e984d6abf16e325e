/*
 * Creates a new ProjectRenamePresenter on each get call. Its Localizer, TaskFactory, FaqRepository
 * and EventSink are resolved from the injector with no qualifiers and passed in constructor order.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.di2.Injector;

public final class ProjectRenamePresenterProvider extends DependentProvider<ProjectRenamePresenter> {
  @Override
  public ProjectRenamePresenter get() {
    return new ProjectRenamePresenter(/* strings */injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), /* projectRepository */injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()), /* folderService */injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()), /* scheduler */injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
  }
}
