/*
 * Shows a list of question items in a RecyclerView, choosing a layout per item through
 * ViewTypeResolver and binding a view model cast to match. Each created holder gets its own nested
 * list adapter and a MeasureListener, which feeds size changes into layoutChanges. A debounced
 * subscription on that subject scrolls to the last item, unless submitList has just blocked such
 * scrolls for one second while it scrolls itself. A flat list of ids makes the checkmark animation
 * of the last answered question play once per answer. Re-submitting an unanswered question erases
 * its ids, so the animation plays again.
 */
package app.estimators.view

import adapter.LayoutAdapter
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.estimator4.EstimatorItemView
import app.ext.smoothScrollTo
import app.operation.SharedInstance
import app.question.AnsweredQuestionModel
import app.question.ChoiceListModel
import app.question.ChoiceQuestionModel
import app.question.Question
import app.question.QuestionChoiceModel
import app.question.QuestionModel
import app.question.QuestionModel2
import app.question.QuestionState
import app.res.DimensionResources
import app.property.ViewModelHolder
import app.res.LayoutIds
import java.util.concurrent.TimeUnit
import app.ui.binding.ListBinding2
import app.ui.binding.ListStateBinding
import app.ui.binding.ProjectListBaseBinding
import app.ui.binding.RecyclerBinding3
import app.ui.binding.RecyclerListBinding2
import app.ui.binding.RecyclerSectionBinding
import app.ui.clear
import app.ui.dpToPx
import app.ui.getIntRes
import com.google.android.flexbox.FlexboxLayoutManager
import com.solvodex.app.common.GridSpacingItemDecoration
import com.dralanor.scratch.core.event.BehaviorSubject
import com.dralanor.scratch.core.event.Observables
import com.dralanor.scratch.core.event.CancellableGroup

class QuestionListAdapter(private val recyclerView: RecyclerView) : LayoutAdapter<QuestionModel2>(ViewTypeResolver) {

    /**
     * Holds comparableId values of answered questions whose checkmark has already animated;
     * duplicates are not prevented.
     */
    private val answeredIds = ArrayList<String>()

    // Forgets recorded ids of a question so its checkmark animates again once re-answered
    private fun removeMatchingIds(currentQuestion: Question) = answeredIds.removeAll { answeredId ->
        answeredId.startsWith(currentQuestion.comparableId())
    }

    private fun recordAnswered(question: Question) = answeredIds.add(question.comparableId())
    private fun isNotRecorded(question: Question) = !answeredIds.contains(question.comparableId())

    /**
     * Written to by every holder's MeasureListener each time that holder's size changes.
     */
    internal val layoutChanges : BehaviorSubject<SharedInstance> = Observables.createSubject()

    init {
        // Bursts of size changes collapse into one scroll, 200 ms after the last one;
        // scrollAllowed is read at that moment, not when the change was sent.
        layoutChanges.debounce(200, TimeUnit.MILLISECONDS).subscribeNext(CancellableGroup()) {
            if (scrollAllowed) {
                scrollToPosition(1)
            }
        }
    }

    /**
     * Targets the last position; the snap value is passed on to smoothScrollTo unchanged.
     */
    private fun scrollToPosition(snap:Int) {
        // With zero or one item there is nothing to scroll to. With three items, this runs
        // smoothScrollTo(2, snap) 100 ms later.
        if (currentList.size > 1) {
            // Delayed so the scroll runs after the list has laid out the new items.
            recyclerView.postDelayed({
                recyclerView.smoothScrollTo(currentList.size - 1, snap)
            }, 100)
        }
    }

    private var scrollAllowed = true

    override fun submitList(list: List<QuestionModel2>?) {
        super.submitList(list)

        // Unanswered questions lose their recorded ids here, so answering them again animates the
        // checkmark again.
        list?.let {
            it.filter { it.state == QuestionState.UNANSWERED }
                .mapNotNull { it.question }
                .forEach {
                    removeMatchingIds(it)
                }
        }

        // Layouts caused by this submission would otherwise fire the debounced scroll with snap 1
        // as well. A layout burst ending 700 ms after submission emits at 900 ms and is skipped;
        // one ending at 900 ms emits at 1100 ms and scrolls.
        scrollAllowed = false
        scrollToPosition(-1)
        recyclerView.postDelayed({
            scrollAllowed = true
        }, 1000)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        // Falls back to the whole item, which is what the LOADING layout receives.
        var vm: Any = item

        val binding = holder.binding
        when (getItemViewType(position)) {
            // ANSWERED is chosen by state alone, so this cast requires answered items to carry an
            // AnsweredQuestionModel.
            LayoutIds.ANSWERED -> vm = item.question as AnsweredQuestionModel
            LayoutIds.MULTIPLE_CHOICE -> vm = item.question as ChoiceQuestionModel
            LayoutIds.DIMENSIONS -> vm = item.question as EstimatorItemView
            LayoutIds.MULTI_CHOICE_QUANTITY -> vm = item.question as ChoiceListModel
            LayoutIds.SINGLE_CHOICE_SKU -> vm = item.question as QuestionChoiceModel
            LayoutIds.MULTI_SKU_QUANTITY -> vm = item.question as QuestionModel
        }
        binding.setVariable(2, vm)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Each multi-item layout gets its nested list adapter here, once per holder, instead of on
        // every bind.
        if (viewType == LayoutIds.MULTIPLE_CHOICE) {
            val answered = holder.binding as RecyclerBinding3
            val columns = parent.context.getIntRes(DimensionResources.COLUMNS)
            // Column count comes from a resource, so it can differ by configuration; the
            // decoration below uses the same count.
            answered.list.layoutManager = androidx.recyclerview.widget.GridLayoutManager(parent.context, columns, GridLayoutManager.VERTICAL, false)
            answered.list.adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.CHOICE_ITEM)
            answered.list.addItemDecoration(GridSpacingItemDecoration(columns, dpToPx(24), false))
        } else if (viewType == LayoutIds.ANSWERED) {
            val answered = holder.binding as ListBinding2
            answered.list.layoutManager = FlexboxLayoutManager(parent.context)
            answered.list.adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.ANSWERED_ITEM)

        } else if (viewType == LayoutIds.DIMENSIONS) {
            val dimensions = holder.binding as ProjectListBaseBinding
            dimensions.recyclerView.adapter = EstimatorListAdapter()
            // Shares the outer list's pool, so inner item views can be reused across dimension
            // rows.
            dimensions.recyclerView.setRecycledViewPool(recyclerView.recycledViewPool)

        } else if (viewType == LayoutIds.MULTI_CHOICE_QUANTITY) {
            val choice = holder.binding as RecyclerListBinding2
            choice.recyclerView.adapter = EstimatorChoiceAdapter()

        } else if (viewType == LayoutIds.SINGLE_CHOICE_SKU) {
            val choice = holder.binding as RecyclerSectionBinding
            choice.listView.adapter = SpecAdapter()

        } else if (viewType == LayoutIds.MULTI_SKU_QUANTITY) {
            val choice = holder.binding as ListStateBinding
            choice.list.adapter = QuantitySelectorAdapter()

        }
        holder.binding.executePendingBindings()
        val view = holder.binding.root
        val measureListener = MeasureListener(view, this)
        // The global layout listener is only registered while attached, so detached or
        // recycled-but-unattached views send no layout changes.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(measureListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(measureListener)
            }
        })
        return holder
    }

    /**
     * Handles the checkmark for answered items each time one enters the window.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<*>) {
        super.onViewAttachedToWindow(holder)

        val binding = holder.binding
        if (binding is ListBinding2) {
            val animator = binding.emptyView.animation
            // Visible by default, so the early return below still leaves the checkmark shown.
            binding.emptyView.checkmarkContainer.visibility = View.VISIBLE

            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item = getItem(position)
            val answeredQuestion = item.question as AnsweredQuestionModel
            // Only the last answered question animates, and only if its id has not been recorded
            // yet.
            val animate = answeredQuestion.isLast() && isNotRecorded(answeredQuestion)

            if (animate) {
                // Starts from the first frame and hides the static checkmark container while the
                // animation plays; recording the id keeps later reattachments on the final frame.
                animator.progress = 0F
                animator.playAnimation()
                binding.emptyView.checkmarkContainer.visibility = View.GONE
                recordAnswered(answeredQuestion)
            } else {
                // Progress 1 shows the finished state without playing it.
                animator.progress = 1F
                binding.emptyView.checkmarkContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Empties the nested adapter matching each binding type so a recycled holder shows no old rows
     * when reused.
     */
    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        if (binding is RecyclerListBinding2) {
            binding.recyclerView.adapter?.clear()
        } else if (binding is ListBinding2) {
            binding.list.adapter?.clear()
        } else if (binding is RecyclerBinding3) {
            binding.list.adapter?.clear()
        } else if (binding is ProjectListBaseBinding) {
            binding.recyclerView.adapter?.clear()
        }
        else if (binding is RecyclerSectionBinding) {
            binding.listView.adapter?.clear()
        }
        else if (binding is ListStateBinding) {
            binding.list.adapter?.clear()
        }
    }
}
