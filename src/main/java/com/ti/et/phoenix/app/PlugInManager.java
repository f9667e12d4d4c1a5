/*
 * Discovers and starts plugins when the application launches. init first starts the built-in
 * plugins, then scans the "plugins" folder under the app home, then a folder under the system app
 * support folder that depends on the platform. In each folder, every file ending in ".properties"
 * describes one plugin: a working directory, a semicolon-separated classpath and the class to
 * create. Each plugin gets its own URLClassLoader, which is recorded in the static urlClassLoaders
 * list; its class is created as an IPlugIn and its init is called. A failure in one descriptor is
 * logged and skipped, so the other plugins in the folder still load.
 */
package com.ti.et.phoenix.app;

import com.ti.education.nspirejdk.IPlugIn;
import com.ti.et.phoenix.utils.AppLaunchUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.reviewws.contributionListPlugin.ActivityTablePlugin;
import com.ti.et.reviewws.testplugin.TestPlugIn;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PlugInManager {

    private final static Logger LOGGER = Logger.getLogger(PlugInManager.class.getName());
    
    private static final String MAC_PLUGIN_DIR_SUFFIX = "/TI Education/TI-Nspire/plugins";
    private static final String WIN_PLUGIN_DIR_SUFFIX = "\\TI Shared\\TI-Nspire\\plugins";
    private static final String PLUGIN_WORKDIR = "PlugIn.workdir";
    private static final String PLUGIN_CLASSPATH = "PlugIn.classpath";
    private static final String PLUGIN_CLASS = "PlugIn.class";
    /**
     * Every loader created in loadPlugins is added here before its class is loaded, so the list
     * also keeps loaders whose plugin failed to load or init. Nothing in this class removes
     * entries.
     */
    public static List<URLClassLoader> urlClassLoaders = new ArrayList<URLClassLoader>();
    
    /**
     * There is no guard against a second call, so calling init again creates new loaders and new
     * plugin instances.
     */
    public void init() {
        LOGGER.info("Loading plugins");
        
        String appHome = AppLaunchUtils.getAppHome();
        
        // Only computes and logs the path here; the built-in plugins and the app-home folder still
        // load before this folder is scanned.
        File pluginFolder = locatePlugInFolder();
        
        loadHardCodedPlugins();
        loadPlugins(new File(appHome, "plugins"));
        loadPlugins(pluginFolder);
    }

    /**
     * Builds the platform plugin folder from the system app support folder. On a platform that is
     * neither Mac nor Windows it is the "plugins" folder directly below that folder.
     */
    private File locatePlugInFolder() {

        File pluginFolder = null;
        String systemAppSupportFolder = PlatformManagement.getSystemAppSupportFolder();
        LOGGER.info("appSupportFoler=" + systemAppSupportFolder);
        
        // The Mac and Windows suffixes are joined to the folder string by concatenation, so each
        // suffix carries its own leading separator; the fallback uses the two-argument File
        // constructor instead.
        if (PlatformManagement.isMac()) {
            pluginFolder = new File(systemAppSupportFolder + MAC_PLUGIN_DIR_SUFFIX);
        } else if (PlatformManagement.isWindows()) {
            pluginFolder = new File(systemAppSupportFolder + WIN_PLUGIN_DIR_SUFFIX);
        } else {
            pluginFolder = new File(systemAppSupportFolder, "plugins");
        }

        LOGGER.info("plugInFolder=" + pluginFolder.getAbsolutePath());
        
        return pluginFolder;
    }

    private void loadHardCodedPlugins() {

        // Only the presence of the ResponseSimulator system property matters, not its value; the
        // activity table plugin starts unconditionally.
        if (System.getProperty("ResponseSimulator") != null) {
            new TestPlugIn().init();
        }
        
        new ActivityTablePlugin().init();
    }

    private void loadPlugins(File pluginFolder) {

        // Made absolute so that relative working directories and the logged paths resolve against
        // a full path.
        File plugInFolder = pluginFolder.getAbsoluteFile();
        
        try {
            // A folder that is not a directory gives an empty array and nothing loads. If
            // listFiles returns null, the loop's NullPointerException reaches the outer catch,
            // which logs a warning and skips the whole folder.
            File[] propertyFiles = findPropertyFiles(plugInFolder);
            
            for (File propertyFile : propertyFiles) {
                Properties properties = new Properties();
                
                // Catching Throwable isolates each descriptor: a missing PlugIn.class key (NPE on
                // trim), an unknown class, a class that is not an IPlugIn, or an Error thrown from
                // the plugin's init is logged, and the loop moves on.
                try {
                    properties.load(new FileInputStream(propertyFile));
                    
                    String workdir = properties.getProperty(PLUGIN_WORKDIR);
                    String classpath = properties.getProperty(PLUGIN_CLASSPATH);
                    // Only the class name is trimmed; the workdir and classpath values are used
                    // exactly as written.
                    String pluginClassName = properties.getProperty(PLUGIN_CLASS).trim();

                    List<URL> classpathURLs = getClasspathURLs(plugInFolder, workdir, classpath);
                    
                    // The single-argument constructor uses the system class loader as parent.
                    // Parent-first delegation therefore resolves IPlugIn to the application's own
                    // copy, which the cast below depends on.
                    URLClassLoader urlClassLoader = new URLClassLoader(classpathURLs.toArray(new URL[classpathURLs.size()]));
                    urlClassLoaders.add(urlClassLoader);
                    Class<?> pluginClass = urlClassLoader.loadClass(pluginClassName);
                    
                    LOGGER.info("Loading plugin '" + pluginClassName + "'");
                    // newInstance needs an accessible no-argument constructor; otherwise it throws
                    // into the per-file catch.
                    IPlugIn plugin = (IPlugIn) pluginClass.newInstance();
                    plugin.init();
                    
                }catch(Throwable e){
                    LOGGER.log(Level.SEVERE,"Could not load plugin from:"+propertyFile.getName(),e);
                }
            }
        } catch (Exception e) {
            LOGGER.warning("Error loading external tools from dir:" + plugInFolder + "\n" +e.getMessage() );
        }
    }

    /**
     * Relative entries resolve against the workdir, and a relative workdir resolves against the
     * plugin folder. Example: folder /opt/app/plugins, workdir "p1" and classpath
     * "lib/a.jar;/x/b.jar" give /opt/app/plugins/p1/lib/a.jar and /x/b.jar. A null workdir or
     * classpath throws here, and the caller's per-file catch handles it.
     */
    private List<URL> getClasspathURLs(File plugInFolder, String workdir, String classpath) {

        File workdirFile = new File(workdir);
        
        if (!workdirFile.isAbsolute()) {
            workdirFile = new File(plugInFolder, workdir);
        }
        
        List<URL> urls = new ArrayList<URL>();
        // Split on ';' on every platform, and the elements are not trimmed.
        String[] classpathElements = classpath.split(";");
        for (String classpathElement : classpathElements) {
            File classpathFile = new File(classpathElement);
            
            if (!classpathFile.isAbsolute()) {
                classpathFile = new File(workdirFile, classpathElement);
            }
            
            try {
                // File.toURI ends the URI with a slash when the path is an existing directory,
                // which makes URLClassLoader treat it as a class directory rather than a jar.
                URL url = classpathFile.toURI().toURL();
                urls.add(url);
                LOGGER.info("adding classpath entry for:"+url.toString());
            }catch(MalformedURLException e) {
                LOGGER.severe("Unable to create URI/URL for " + classpathElement);
            }
        }
        
        return urls;
    }

    /**
     * @return the <code>File[]</code> of property files
     */
    private File[] findPropertyFiles(File plugInFolder) {

        // A missing path or a plain file returns an empty array rather than null, so loadPlugins
        // simply iterates nothing.
        if (!plugInFolder.isDirectory()) {
            LOGGER.warning("plugin directory is not a directory");
            return new File[0];
        } 
 
        if (!plugInFolder.exists()) {
            LOGGER.warning("plugin directory does not exist");
            return new File[0];
        } 
       
        return  plugInFolder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The match ignores case, so "Tool.PROPERTIES" is accepted. listFiles does not
                // guarantee an order, so the load order within a folder is unspecified.
                return name.toLowerCase().endsWith(".properties");
            }
        });
    } 
}
