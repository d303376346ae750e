// Stand-in for androidx HasDefaultViewModelProviderFactory (its default creation extras).
package unnamed;

public interface HasCreationExtras {
    CreationExtras getDefaultViewModelCreationExtras();
}
