package viewmodel

/** The names screens give the stored view-model wrappers: ViewModelHolder and LifecycleViewModel. */
typealias ViewModelContainer<VM> = ViewModelHolder<VM>

typealias ViewModelWrapper<VM> = ViewModelHolder<VM>

typealias HolderViewModel<VM> = ViewModelHolder<VM>

typealias LifecycleViewModelContainer<VM> = LifecycleViewModel<VM>
