/*
 * Creates a repository for the application when the view model is built and exposes the
 * repository's own LiveData. continueWatchingData and repository.allItems are therefore the same
 * object, and observers of either see the same updates.
 */
package app.continuewatching;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The continue-watching screen state: the repository (whose dao the write tasks use) and the list of
 * saved titles.
 */
public class ContinueWatchingViewModel extends AndroidViewModel {
    public final ContinueWatchingRepository repository;
    public final LiveData<List<ContinueWatchingModel>> continueWatchingData;

    public ContinueWatchingViewModel(Application application) {
        super(application);
        this.repository = new ContinueWatchingRepository(application);
        this.continueWatchingData = repository.allItems;
    }
}
