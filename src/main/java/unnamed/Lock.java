package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Process-wide lazy holder chosen by kind. Kind 21 (NetworkRepository.lock) holds the one
 * NetworkRepository, created from the application context and registered on first get.
 * Kind 24 (A2) is a plain monitor: MessagingUtils.bytePool and the saved-state registry's lock
 * (RegistryImpl.lock) only synchronize on it.
 */
public final class Lock {
    public Lock(int kind) {
    }

    public final NetworkRepository get(Context context) {
        NetworkRepository repository = NetworkRepository.instance;
        if (repository != null) {
            return repository;
        }
        synchronized (this) {
            repository = NetworkRepository.instance;
            if (repository == null) {
                repository = new NetworkRepository(ContextProvider.wrap(context).getSystemService(ConnectivityManager.class));
                NetworkRepository.register(repository);
                NetworkRepository.instance = repository;
            }
        }
        return repository;
    }
}
