/*
 * Runs one word-roots exercise activity inside a user session and turns its result into a building
 * on the user's city map. sessionStart creates the activity score, and setActivity or
 * setActivityIdx then loads the roots and words for that activity and creates one score descriptor
 * for each of the three sections. updateScore refreshes a per-section score label during play.
 * activityEnd sums the sections and grades the activity with the auto or non-auto scoring system,
 * then picks a building look and saves both score files and the last-activity setting. The fields
 * hold shared state for the activity that is running; activityIdx of -1 means none is running.
 */
package com.misator.product.wordroots.session.exercise;

import com.misator.product.common.score.simple.CsvScoreLogManager;
import com.misator.product.common.score.simple.DefaultCTBSSimpleActivityScore;
import com.misator.product.common.score.simple.EditableCsvScoreManager;
import com.misator.product.common.user.simple.CTBSSimpleUser;
import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.WRUserConfigManager;
import com.misator.product.wordroots.framework.ImageResourceManager;
import com.misator.product.wordroots.framework.ObjectRetriever;
import com.misator.product.wordroots.graphics.GraphicsLoader;
import com.misator.product.wordroots.graphics.GraphicsSaver;
import com.misator.product.wordroots.model.ActivityModel;
import com.misator.product.wordroots.model.BuildingMap;
import com.misator.product.wordroots.model.RootModel;
import com.misator.product.wordroots.model.WordModel;
import com.misator.product.wordroots.score.AutoGradingScoringSystem;
import com.misator.product.wordroots.score.BaseScoringSystem;
import com.misator.product.wordroots.score.CityBuildingScore;
import com.misator.product.wordroots.score.NonAutoGradingScoringSystem;
import com.misator.product.wordroots.session.AbstractSessionController;
import com.misator.product.wordroots.session.SectionScoreDescriptor;
import com.misator.product.wordroots.session.exercise.util.RootModelUtilities;
import com.misator.product.wordroots.session.exercise.util.WordModelUtilities;
import com.misator.product.wordroots.ui.exercise.DecorationJLabel;
import com.misator.product.wordroots.ui.exercise.DecorationManager;
import com.misator.product.wordroots.ui.exercise.ExerciseJPanel;
import com.misator.product.wordroots.ui.exercise.UserBuildingMap;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class ExerciseSessionController extends AbstractSessionController {

    /**
     * Loaded by loadModelsForActivity for the current activity; the matching section's question
     * count is derived from these.
     */
    private RootModel[] rootModels;
    /**
     * Loaded together with rootModels; decoy words are in this array but are not counted as
     * questions.
     */
    private WordModel[] wordModels;

    /**
     * Created once per session by sessionStart and reused by each activity in it; activityStart
     * stamps it and calculateTotals fills in its totals.
     */
    private DefaultCTBSSimpleActivityScore activityScore;
    /**
     * One descriptor per section, recreated on each activity load; calculateTotals, activityEnd
     * and updateScore always read all three together.
     */
    private SectionScoreDescriptor matchingSectionAnswerDescriptor;
    private SectionScoreDescriptor assemblySectionAnswerDescriptor;
    private SectionScoreDescriptor fillingSectionAnswerDescriptor;

    private CTBSSimpleUser user;

    /**
     * Gets one record appended per finished activity in activityEnd.
     */
    private CsvScoreLogManager activityScoreManager;
    /**
     * Holds one CityBuildingScore per activity; activityEnd updates the entry for the current
     * activity and rewrites the file.
     */
    private EditableCsvScoreManager cityBuildingScoreManager;

    /**
     * Zero-based index of the running activity, or -1 when none is running; model lookups and
     * building numbers add 1 to it.
     */
    private int activityIdx;

    /**
     * Building picture made in activityEnd and written to the user's home directory when the score
     * is not low.
     */
    private BufferedImage image;
    /**
     * Placement and scaling data for each building, indexed by activityIdx and loaded once in
     * init.
     */
    private BuildingMap[] buildingCoordinates;

    private UserBuildingMap userBuildingMap;
    private ExerciseJPanel ui;

    /**
     * Per-activity city state built by reset from the city score file; indexed by activityIdx.
     */
    private CityBuildingScore[] cityBuildings;
    
    /**
     * Set from outside while an activity runs; while it is non-null, activityEnd renders a
     * decorated building, and afterwards it is cleared.
     */
    private DecorationManager decorationManager;

    public ExerciseSessionController()
    {
        init();
        Logger.getLogger("wr").debug("ExerciseSessionController - New instance created.");
    }
    
    /**
     * Closes the running activity: totals, grade, building look, both score files and the
     * last-activity setting, in that order, and only then clears activityIdx, because every step
     * before it reads the index.
     */
    public void activityEnd()
    {
        // no activity is running
        if (getActivityIdx() == -1)
            return;
        
        // Must run first so the activity score's correct, total, hint and incorrect counts are
        // current before the grade is computed from them.
        calculateTotals();
        // render the finished building together with its decorations
        if (decorationManager != null)
        {
            // The building number is one-based, so activityIdx 2 loads plot3/building_3_house.gif,
            // scaled with that building's scaling factor and drawn with the current decorations.
            BufferedImage b = GraphicsLoader.scaleBuilding(getActivityIdx() + 1, 0, 0, 
                    getBuildingCoordinates()[getActivityIdx()].getScaling_factor(),
                    getUser().getHomeDirectory(),
                    getUI(),
                    getDecorationManager(),
                    new ImageIcon(getClass().getResource("/images/city/house_layer2/plot" + (getActivityIdx() + 1) + "/building_" +
                            (getActivityIdx() + 1) + "_house" + ".gif")));
            setImage (b);
        }
        // Same three sections, in the same order, as calculateTotals uses; the non-auto branch
        // reads retries from them by position.
        SectionScoreDescriptor[] s = { 
                                        getFieldMatchingSectionAnswerDescriptor(), 
                                        getFieldAssemblySectionAnswerDescriptor(), 
                                        getFieldFillingSectionAnswerDescriptor()
                                      };
        int score = 0;
        // calculate the real score (auto or non auto)
        if (isAutoGrading())
        {
            // Auto grading works from the incorrect-attempt count that calculateTotals summed.
            score = AutoGradingScoringSystem.calculateScore(
                    getFieldActivityScore().getCorrect_count(),
                    getFieldActivityScore().getQuestion_total(), 
                    getFieldActivityScore().getHints_count(),
                    getFieldActivityScore().getIncorrect_count());
        }
        else
        {
            // get the total retries from both sections. In case the values are less than 0, translate to 0
            int desc1And2Retries = (s[0].getRetries()<0?0:s[0].getRetries()) + (s[1].getRetries()<0?0:s[1].getRetries());
            // get retries of the section 3
            int desc3Retries = (s[2].getRetries() <0?0:s[2].getRetries());
            // Non-auto grading replaces incorrect attempts with the total retries of all three
            // sections; retries of -1, 2 and 3 give 0 + 2 + 3 = 5.
            score = NonAutoGradingScoringSystem.calculateScore(
                    getFieldActivityScore().getCorrect_count(),
                    getFieldActivityScore().getQuestion_total(), 
                    getFieldActivityScore().getHints_count(),
                    desc1And2Retries+ desc3Retries);            
        }
        // translate the calculated score to a real building status
        int bldStatus = BaseScoringSystem.getBuildingStatus(score, getFieldActivityScore().getQuestion_total()*BaseScoringSystem.CORRECT_VALUE);

        // no label for this building yet: create one and mark the building as empty space
        if (getUserBuildingMap().getBuildingJLabels()[getActivityIdx()] == null)
        {
            // The new label is placed at the building's map coordinates; the NEW status set here
            // is replaced by one of the three branches below.
            getUserBuildingMap().getBuildingJLabels()[getActivityIdx()] = new JLabel();
            getUserBuildingMap().getBuildingJLabels()[getActivityIdx()].setBounds(buildingCoordinates[getActivityIdx()].getCoordinate_X(),
                    buildingCoordinates[getActivityIdx()].getCoordinate_Y(),
                    buildingCoordinates[getActivityIdx()].getSize_X(),
                    buildingCoordinates[getActivityIdx()].getSize_Y());
            cityBuildings[activityIdx].setStatus(CityBuildingScore.STATUS_NEW);
        }
        
        // A low status shows a rock pile instead of the building, keeps the map size for the label
        // and does not save an image.
        if (bldStatus == CityBuildingScore.STATUS_LOW)
        {
            //just put a rock pile icon to this label.
            ImageIcon rock_pile = new ImageIcon(getClass().getResource("/images/city/city_low_score_rock_pile.gif"));
            getUserBuildingMap().getBuildingJLabels()[getActivityIdx()].setIcon(rock_pile);
            getUserBuildingMap().getBuildingJLabels()[getActivityIdx()].setBounds(buildingCoordinates[getActivityIdx()].getCoordinate_X(),
                    buildingCoordinates[getActivityIdx()].getCoordinate_Y(),
                    buildingCoordinates[getActivityIdx()].getSize_X(),
                    buildingCoordinates[getActivityIdx()].getSize_Y());
            getUserBuildingMap().getBuildingJLabels()[getActivityIdx()].setEnabled(true);
            cityBuildings[activityIdx].setStatus(CityBuildingScore.STATUS_LOW);
        }
        else
        {
            //set building image. 
            
        	String homeDir = getUser().getHomeDirectory();
            // Uses the image set above when decorations exist, or otherwise whatever image was
            // last stored through setImage.
            GraphicsSaver.saveBuildingImage(getActivityIdx() + 1, getImage(), homeDir);        	
            // resize the label to fit the image we just saved.
            JLabel j = getUserBuildingMap().getBuildingJLabels()[getActivityIdx()];
            // Keeps the label's position but takes the image's width and height, so the whole
            // scaled building is visible.
            j.setBounds(j.getX(), j.getY(), getImage().getWidth(null), getImage().getHeight(null));
            j.setIcon(new ImageIcon(getImage()));
            // A medium building is shown but its label is disabled; only a complete building
            // leaves the label enabled.
            if (bldStatus == CityBuildingScore.STATUS_MEDIUM)
            {
                getUserBuildingMap().getBuildingJLabels()[getActivityIdx()].setEnabled(false);
                cityBuildings[activityIdx].setStatus(CityBuildingScore.STATUS_MEDIUM);
            }
            else
            {
                getUserBuildingMap().getBuildingJLabels()[getActivityIdx()].setEnabled(true);
                cityBuildings[activityIdx].setStatus(CityBuildingScore.STATUS_COMPLETE);
            }
        }        
        
        getUserBuildingMap().getBuildingJLabels()[getActivityIdx()].setHorizontalAlignment(SwingConstants.CENTER);

        cityBuildings[activityIdx].setScore(score);
        // Mode is 0 only when the autograding property is exactly "false", and 1 otherwise.
        cityBuildings[activityIdx].setMode(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.autograding").equals("false") ? 0 : 1);

        Logger.getLogger("wr").debug("Finished updating current city status.");

        // The score log gets a new row, while the city file entry for this building is replaced
        // and then written out.
        getActivityScoreManager().addScore(getActivityScore());
        getCityBuildingScoreManager().updateScore(getCityBuildings(activityIdx));
        getCityBuildingScoreManager().updateFile();
        
        // Stores the zero-based index just finished; lastActivityDone reads it back.
        WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.lastactivity", Integer.toString(activityIdx));
        WRAppController.getInstance().getSimpleUserConfigManager().saveConfig();
        
        activityIdx = -1;
        
        // Flushing releases the decoration images' cached pixel data before the manager is
        // dropped.
        if (decorationManager != null)
        {
            DecorationJLabel[] d = decorationManager.getBigDecorationJLabels();
            for (int p = 0; p < d.length; p++)
            {
                d[p].getImage().flush();
            }
            decorationManager = null;
        }
        // These three shared icons are flushed as well so their image data is freed between
        // activities.
        ImageResourceManager.getInstance().getImageIcon("results_animated").getImage().flush();
        ImageResourceManager.getInstance().getImageIcon("next_animated").getImage().flush();
        ImageResourceManager.getInstance().getImageIcon("check_answers_on2").getImage().flush();
        Logger.getLogger("wr").debug("ExerciseSC: activity end");
    }

    /**
     * Needs activityIdx set and sessionStart already called, since it writes into the activity
     * score that sessionStart creates.
     */
    public void activityStart()
    {
        loadModelsForActivity(activityIdx);
        activityScore.setStart_time(new Date(System.currentTimeMillis()).toString());
        activityScore.setActivity_idx(activityIdx);
        Logger.getLogger("wr").debug("ExerciseSessionController: activity start");
    }

    /**
     * Sums the four counts over the three sections into the activity score and stamps the finish
     * time; for example 5 of 6, 4 of 4 and 3 of 4 correct give a correct count of 12 and a
     * question total of 14.
     */
    public void calculateTotals()
    {
        activityScore.setFinish_time(new Date(System.currentTimeMillis()).toString());

        SectionScoreDescriptor[] s = {
                                         getFieldMatchingSectionAnswerDescriptor(),
                                         getFieldAssemblySectionAnswerDescriptor(), 
                                         getFieldFillingSectionAnswerDescriptor()
                                        };

        int totalCorrect = 0;
        int totalCount = 0;
        int totalIncorrect = 0;
        int totalHints = 0;

        for (int x = 0; x < s.length; x++)
        {
            totalCorrect += s[x].getNumberCorrect();
            totalCount += s[x].getCount();
            totalIncorrect += s[x].getIncorrectAttempts();
            totalHints += s[x].getHintsUsed();
        }

        activityScore.setCorrect_count(totalCorrect);
        activityScore.setQuestion_total(totalCount);
        activityScore.setIncorrect_count(totalIncorrect);
        activityScore.setHints_count(totalHints);
    }

    public int getActivityIdx()
    {
        return (activityIdx);
    }

    public DefaultCTBSSimpleActivityScore getActivityScore()
    {
        return (activityScore);
    }

    public CsvScoreLogManager getActivityScoreManager()
    {
        return (activityScoreManager);
    }

    public BuildingMap[] getBuildingCoordinates()
    {
        return buildingCoordinates;
    }

    public CityBuildingScore[] getCityBuildings()
    {
        return cityBuildings;
    }

    /**
     * Indexed by zero-based activity index, the same as activityIdx.
     */
    public CityBuildingScore getCityBuildings(int i)
    {
        return getCityBuildings()[i];
    }

    public EditableCsvScoreManager getCityBuildingScoreManager()
    {
        return cityBuildingScoreManager;
    }

    public DecorationManager getDecorationManager()
    {
        return decorationManager;
    }

    public DefaultCTBSSimpleActivityScore getFieldActivityScore()
    {
        return activityScore;
    }

    public SectionScoreDescriptor getFieldAssemblySectionAnswerDescriptor()
    {
        return (assemblySectionAnswerDescriptor);
    }

    public SectionScoreDescriptor getFieldFillingSectionAnswerDescriptor()
    {
        return (fillingSectionAnswerDescriptor);
    }

    public SectionScoreDescriptor getFieldMatchingSectionAnswerDescriptor()
    {
        return (matchingSectionAnswerDescriptor);
    }

    public BufferedImage getImage()
    {
        return image;
    }

    public RootModel[] getRootModels()
    {
        return (rootModels);
    }

    public RootModel getRootModels(int idx)
    {
        return (getRootModels()[idx]);
    }

    public ExerciseJPanel getUI()
    {
        return ui;
    }

    public CTBSSimpleUser getUser()
    {
        return user;
    }

    public UserBuildingMap getUserBuildingMap()
    {
        return userBuildingMap;
    }

    public WordModel[] getWordModels()
    {
        return (wordModels);
    }

    public WordModel getWordModels(int idx)
    {
        return (getWordModels()[idx]);
    }

    /**
     * Runs once from the constructor; starting with activityIdx at -1 makes activityEnd do nothing
     * until an activity is set.
     */
    private void init()
    {
        user = WRAppController.getInstance().getSimpleUser();

        activityScoreManager = new CsvScoreLogManager();
        cityBuildingScoreManager = new EditableCsvScoreManager();
        // The score name and record class tell the city score manager which file to use and which
        // type to build from each record.
        getCityBuildingScoreManager().setScoreName("wr_user_city");
        getCityBuildingScoreManager().setScoreClass(CityBuildingScore.class);

        WRAppController.getInstance().getSimpleUserConfigManager();

        activityIdx = -1;
        
        WRAppController.getInstance().getSimpleUserConfigManager().listProperty();

        buildingCoordinates = ObjectRetriever.getInstance().getCityBuildingAll();
    }

    /**
     * Creates one empty city building score per activity, numbered from 1 to the edition's
     * activity count, and adds it to the city score manager.
     */
    public void initUser()
    {
        int i = WRAppController.getInstance().getEditionConfigManager().getActivityCount();

        // init user scores. this method will fill in user city building files
        for (int x = 1; x <= i; x++)
        {
            getCityBuildingScoreManager().addScore(new CityBuildingScore(x));
        }
    }

    /**
     * The autograding, newuser and prompting flags are all read from the user config and turned
     * into booleans by WRUserConfigManager.getValue.
     */
    public boolean isAutoGrading()
    {
        return WRUserConfigManager.getValue(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.autograding"));
    }

    public final boolean isNewUser()
    {
        return WRUserConfigManager.getValue(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.newuser"));
    }
    
    /**
     * In every activity, it is possible that the user will be prompt if one of the section is not yet finished
     */
    public boolean isSectionPrompting()
    {
        return WRUserConfigManager.getValue(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.prompting"));

    }

    /**
     * Boolean.valueOf is true only for "true" in any letter case, so a missing or other value
     * means sound off.
     */
    public final boolean isSoundOn()
    {
        return (Boolean.valueOf(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds")).booleanValue());
    }

    /**
     * Integer.parseInt also throws NumberFormatException on a null string, so both a missing and a
     * malformed setting give 0.
     */
    public final int lastActivityDone()
    {
        int l = 0;
        try
        {
            l = Integer.parseInt(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.lastactivity"));
        }
        catch (NumberFormatException nfe)
        {
            l = 0;
        }

        return (l);
    }

    /**
     * Takes the zero-based index and asks the retriever for activity i + 1; the descriptors are
     * rebuilt here, so earlier section progress is dropped.
     */
    private void loadModelsForActivity(int i)
    {
        Logger.getLogger("wr").debug("ExerciseSessionController: load activity data now for activity " + i);
        ActivityModel a = ObjectRetriever.getInstance().getActivityModelsForActivityIdx(i+1);

        rootModels = ObjectRetriever.getInstance().getRootModelsForRoots(a.getRoots());
        // edition 2563 loads its roots and words per activity
        if (WRAppController.getInstance().getEditionConfigManager().getEditionName() == 2563)
        {
            rootModels = ObjectRetriever.getInstance().getRootModelsForActivity(i+1);
            wordModels = ObjectRetriever.getInstance().getWordModelsForActivity(i+1);
        }
        else
        {
            rootModels = ObjectRetriever.getInstance().getRootModelsForRoots(a.getRoots());
            wordModels = ObjectRetriever.getInstance().getWordModelsForWords(a.getWords());            
        }

        // Matching has one question per prefix or root in the list; assembly and filling each have
        // one per non-decoy word, so 8 words with 2 decoys give 6 each.
        matchingSectionAnswerDescriptor = new SectionScoreDescriptor(RootModelUtilities.getPrefixesAndRootsFromList(rootModels).length);
        assemblySectionAnswerDescriptor = new SectionScoreDescriptor(wordModels.length - WordModelUtilities.decoyCount(wordModels));
        fillingSectionAnswerDescriptor = new SectionScoreDescriptor(wordModels.length - WordModelUtilities.decoyCount(wordModels));

        Logger.getLogger("wr").debug("ExerciseSC: load activity data, sucessful - " + rootModels);

    }

    /**
     * Binds the user and both score managers to the application's current user, then rebuilds
     * cityBuildings and the building map from that user's city file.
     */
    public void reset()
    {
        Logger.getLogger("wr").debug("ExerciseSessionController: session reset");
        user = WRAppController.getInstance().getSimpleUser();
        getActivityScoreManager().setSimpleUser(WRAppController.getInstance().getSimpleUser());
        getCityBuildingScoreManager().setSimpleUser(WRAppController.getInstance().getSimpleUser());

        // read data from city score into city building objects
        ArrayList<CityBuildingScore> a = getCityBuildingScoreManager().getScoreList();

        // if the score manager has not record, assume the build file does not exist, so new entries are needed
        if (a.size() == 0)
        {
            // init the user info. this method will fill in user city building files.
            initUser();
            // refresh the city building files
            a = getCityBuildingScoreManager().getScoreList();
        }

        // When the list holds at most activity-count entries, toArray fills the given array of
        // that length; a longer list gets a new array of its own size.
        cityBuildings = a.toArray(new CityBuildingScore[WRAppController.getInstance().getEditionConfigManager().getActivityCount()]);
        // Built from the score list, not from cityBuildings.
        userBuildingMap = new UserBuildingMap(buildingCoordinates, a, this);
        Logger.getLogger("wr").debug("ExerciseSessionController: finished session reset");
    }

    /**
     * Ends the session: an activity still running is dropped without saving anything of it.
     */
    public void sessionEnd()
    {
        activityIdx = -1;
        decorationManager = null;
        Logger.getLogger("wr").debug("ExerciseSC: Session end");
    }

    /**
     * Each activity in the session writes into this one score object, which activityEnd passes to
     * the score log.
     */
    public void sessionStart()
    {
        activityScore = new DefaultCTBSSimpleActivityScore();
        
        Logger.getLogger("wr").debug("Created new activity score object.");
    }

    /**
     * Unlike setActivityIdx, reloads the user's city state through reset before starting, so the
     * building map matches the score file.
     */
    public void setActivity(int activityIdx)
    {
        Logger.getLogger("wr").debug("ExerciseSC: Activtiy set to:" + activityIdx);
        this.activityIdx = activityIdx;
        reset();
        activityStart();
    }    

    /**
     * Starts the activity without calling reset, so cityBuildings and userBuildingMap must already
     * have been set up by an earlier reset.
     */
    public void setActivityIdx(int activityIdx)
    {
        this.activityIdx = activityIdx;
        activityStart();
    }

    public void setActivityScoreManager(CsvScoreLogManager activityScoreManager)
    {
        this.activityScoreManager = activityScoreManager;
    }

    public void setBuildingCoordinates(BuildingMap[] buildingCoordinates)
    {
        this.buildingCoordinates = buildingCoordinates;
    }

    public void setCityBuildings(CityBuildingScore[] cityBuildings)
    {
        this.cityBuildings = cityBuildings;
    }

    /**
     * Indexed by zero-based activity index.
     */
    public void setCityBuildings(int i, CityBuildingScore cbs)
    {
        cityBuildings[i] = cbs;
    }

    public void setCityBuildingScoreManager(EditableCsvScoreManager cityScoreManager)
    {
        this.cityBuildingScoreManager = cityScoreManager;
    }   

    public void setCurrentSection(int i)
    {
    }

    public void setDecorationManager(DecorationManager decorationManager)
    {
        this.decorationManager = decorationManager;
    }

    public void setFieldActivityScore(DefaultCTBSSimpleActivityScore activityScore)
    {
        this.activityScore = activityScore;
    }

    public void setImage(BufferedImage image)
    {
        this.image = image;
    }

    public void setRootModels(RootModel[] rootModels)
    {
        this.rootModels = rootModels;
    }

    /**
     * The array must already have been loaded, since only one slot is replaced.
     */
    public void setRootModels(int idx, RootModel r)
    {
        rootModels[idx] = r;
    }

    public void setUI(ExerciseJPanel ui)
    {
        this.ui = ui;
    }

    public void setUser(CTBSSimpleUser user)
    {
        this.user = user;
    }

    public void setUserBuildingMap(UserBuildingMap userBuildingMap)
    {
        this.userBuildingMap = userBuildingMap;
    }

    public void setWordModels(WordModel[] wordModels)
    {
        this.wordModels = wordModels;
    }

    public void setWordModels(int idx, WordModel w)
    {
        wordModels[idx] = w;
    }

    /**
     * This method receives a label and section score descriptor containing the scoring information
     * of one section. The label is updated with a score string built from that section's values
     * together with the question total and score summed over all three sections.
     * @param sectionScoreDescriptor
     * @param subTotalTracker
     */
    public void updateScore(SectionScoreDescriptor sectionScoreDescriptor, JLabel subTotalTracker)
    {
        int qTotal = matchingSectionAnswerDescriptor.getCount()+
            assemblySectionAnswerDescriptor.getCount()+
            fillingSectionAnswerDescriptor.getCount();
        
        if (isAutoGrading())
        {
            // All three sections are scored with argument 1 here and with 0 in the non-auto
            // branch, matching the string builder used.
            int score = matchingSectionAnswerDescriptor.calculateScore(1) + 
                assemblySectionAnswerDescriptor.calculateScore(1) +
                fillingSectionAnswerDescriptor.calculateScore(1);
            subTotalTracker.setText(
                AutoGradingScoringSystem.getScoreString(sectionScoreDescriptor.getNumberCorrect(),
                        sectionScoreDescriptor.getCount(),
                        sectionScoreDescriptor.getHintsUsed(),
                        sectionScoreDescriptor.getIncorrectAttempts(),
                        qTotal, score));
        }
        else
        {
            int score = matchingSectionAnswerDescriptor.calculateScore(0) + 
            assemblySectionAnswerDescriptor.calculateScore(0) +
            fillingSectionAnswerDescriptor.calculateScore(0);
            subTotalTracker.setText(
                NonAutoGradingScoringSystem.getScoreString(sectionScoreDescriptor.getNumberCorrect(),
                        sectionScoreDescriptor.getCount(),
                        sectionScoreDescriptor.getHintsUsed(),
                        sectionScoreDescriptor.getRetries(),
                        qTotal, score));
        }
    }
    
}
