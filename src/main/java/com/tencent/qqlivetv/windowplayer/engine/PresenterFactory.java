/*
 * Caches module presenters in one process-wide singleton and builds player presenters by
 * reflection. getPresenter takes its cache key from the manager's module class. createPresenter
 * then either rebinds a cached presenter to the new player type and manager, or builds one through
 * ReflectUtil and stores it. The map is created on the first store, so lookups before that find
 * nothing. releasePresenters trims the cache by level: 15 and up notifies and drops every entry, 5
 * to 14 drops only modules PlayerManager reports as not entered, and below 5 does nothing.
 */
package com.tencent.qqlivetv.windowplayer.engine;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.ReflectUtil;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.base.PlayerPresenter;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PresenterFactory {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static PresenterFactory instance = null;

    // 按模块类名缓存 Presenter
    private Map<String, AbstractModulePresenter> presenters;/*ConcurrentHashMap*/

    public static PresenterFactory getInstance() {
        if (instance == null) {
            synchronized (PresenterFactory.class) {
                if (instance == null) {
                    instance = new PresenterFactory();
                }
            }
        }
        return instance;
    }

    private PresenterFactory() {}

    /**
     * 获取模块 Presenter：已缓存的重新绑定播放器类型和 viewStub，
     * 否则通过反射创建并缓存
     */

    public AbstractModulePresenter getPresenter(final IPlayerType iPlayerType, final PlayerManager2 playerManager) {

        // playerManager must be non-null here, because its module class is read before
        // createPresenter's argument checks run.
        Class<? extends AbstractModulePresenter> moduleClass = playerManager.getModuleClass();
        // The cache key is the fully qualified class name, so each module class has its own entry.
        return createPresenter(iPlayerType, moduleClass.getName(), moduleClass, playerManager);
    }

    private AbstractModulePresenter createPresenter(IPlayerType iPlayerType, String classPathName,
                                                    Class<? extends AbstractModulePresenter> moduleClass,
                                                    PlayerManager2 playerManager) {

        // An empty name or a null class returns null without reading or writing the cache.
        if(TextUtils.isEmpty(classPathName) || moduleClass == null) {
            return null;
        }

        AbstractModulePresenter presenter = findPresenter(classPathName);
        if(presenter == null) {
            if(playerManager == null) {
                TVCommonLog.e("PresenterFactory", "getModulePresenter viewStub is null");
            }
            // class.getName 返回完整类名
            presenter = (AbstractModulePresenter) ReflectUtil.getInstance(moduleClass.getName(),
                    iPlayerType, playerManager);
            // storePresenter skips a null result, so if reflective creation fails, the next call
            // tries again instead of finding a cached entry.
            storePresenter(presenter, classPathName);
        } else {
            // A cached presenter is reused across calls, so it is rebound to this caller's player
            // type and manager rather than keeping the ones it was created with.
            presenter.bindViewStub(iPlayerType, playerManager);
        }

        return presenter;
    }

    private AbstractModulePresenter findPresenter(final String key) {

        if(presenters != null) {
            AbstractModulePresenter presenter = presenters.get(key);
            if(presenter != null) {
                return presenter;
            }
        }
        return null;
    }

    private void storePresenter(AbstractModulePresenter presenter, final String key) {

        // Null presenters are never stored, so cached values read later are non-null.
        if(presenter != null && !key.isEmpty()) {
            if(presenters == null) {
                presenters = new ConcurrentHashMap<>();
            }
            presenters.put(key, presenter);
        }
    }

    public void releasePresenters(final int level) {

        if(presenters != null && !presenters.isEmpty()) {

            // level >= 15 释放全部 Presenter，level >= 5 只释放未进入的模块
            if(level >= 15) {
                for(Map.Entry<String, AbstractModulePresenter> item : presenters.entrySet()) {
                    AbstractModulePresenter presenter = item.getValue();
                    if(presenter != null) {
                        presenter.onLevelChanged(level);
                    }
                }

                // Every presenter is notified first, then the whole map is emptied in one step.
                presenters.clear();

            } else if(level >= 5) {

                // An explicit iterator allows removal during traversal. For example, at level 10
                // with two cached presenters of which one is entered, only the other gets
                // onLevelChanged(10) and is removed.
                for(Iterator<Map.Entry<String, AbstractModulePresenter>> iterator = presenters.entrySet().iterator();
                    iterator.hasNext();) {

                    AbstractModulePresenter presenter = iterator.next().getValue();
                    if(!PlayerManager.getInstance().hasEnterModule(presenter)) {
                        presenter.onLevelChanged(level);
                        iterator.remove();
                    }
                }
            }
        }

    }

    /**
     * 通过反射调用无参构造器创建播放器 Presenter，失败时返回 null
     */
    public PlayerPresenter createPlayerInstance(IPlayerType iPlayerType,
                                                Class<? extends PlayerPresenter> playerPresenterClass) {

        if (iPlayerType == null || playerPresenterClass == null) {
            return null;
        }

        PlayerPresenter mPlayerPresenter = null;

        iPlayerType.toString();
        try {
            // getDeclaredConstructor finds a no-argument constructor of any visibility, and
            // setAccessible lets a private one be invoked.
            final Constructor<? extends PlayerPresenter> constructor = playerPresenterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            mPlayerPresenter = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Each of the four reflection failures prints its stack trace and leaves null as the
        // result; iPlayerType is not passed to the new instance.
        return mPlayerPresenter;
    }
}
