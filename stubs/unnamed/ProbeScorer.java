// Stand-in for a bundled library's multi-kind lambda class; kind 24 is the androidx factory of the saved-state handles view model (MessagingUtils.getSavedStateViewModel), the other kinds are only constructed.
package unnamed;

public final class ProbeScorer implements ViewModelFactory {
    public final int kind;

    public ProbeScorer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(ClassRef modelClass, CreationExtras extras) {
        return create(modelClass.jClass);
    }

    @Override
    public Object create(Class modelClass) {
        if (this.kind == 24 && modelClass == SavedStateHandlesVM.class) {
            return new SavedStateHandlesVM();
        }
        throw new UnsupportedOperationException("No view model of kind " + this.kind + " for " + modelClass);
    }
}
