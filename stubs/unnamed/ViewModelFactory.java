// Stand-in for androidx ViewModelProvider.Factory: creates a view model of the asked class.
package unnamed;

public interface ViewModelFactory {
    Object create(ClassRef modelClass, CreationExtras extras);

    Object create(Class modelClass);
}
