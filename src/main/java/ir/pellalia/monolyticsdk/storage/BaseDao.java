/*
 * Generic base for data access objects. The constructor opens a DatabaseHelper, then calls the
 * subclass's createDao to get the ORMLite DAO, which the subclass usually builds from getHelper.
 */
package ir.pellalia.monolyticsdk.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

public abstract class BaseDao<Entity extends BaseEntity> {
    private Dao<Entity, Integer> dao;
    private DatabaseHelper helper;
    private Context context;

    public BaseDao(Context context) {
        // The helper must be assigned before createDao runs, since subclasses get their DAO
        // through getHelper.
        helper = new DatabaseHelper(context);
        this.dao = createDao();
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected Dao<Entity, Integer> getDao() {
        return dao;
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    protected abstract Dao<Entity, Integer> createDao();
}
