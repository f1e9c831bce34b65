/*
 * Displays a four-page introductory tutorial using the TutorialActivity base class. Each page is a
 * Step with a title, French instructions, a background colour, a top image and a summary caption.
 * The pages cover choosing a pin, starting protection, locking the screen, and using the pin to
 * stop the alarm. Pages are shown in the order of the addFragment calls, so reordering those calls
 * reorders the walkthrough.
 */
package com.solrivo.touchepasmonphone;

import android.graphics.Color;
import android.os.Bundle;

import com.hololo.tutorial.library.Step;
import com.hololo.tutorial.library.TutorialActivity;

/**
 * Paging and navigation come from TutorialActivity; this subclass only supplies the pages and the
 * page-change callback.
 */
public class Aide extends TutorialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity is set up first; pages are added only after this call.
        super.onCreate(savedInstanceState);

        // Each Step.Builder chain configures a single page and ends with build(), which produces
        // the immutable page added below.
        Step step1 = new Step.Builder().setTitle("Choisir Un Code Pin").
                        setContent("Choisissez un code pin pour arrêter l'alarme. Retenez le bien, il vous servira " +
                                "à arrêter l'alarme de détection de vol").
                        setBackgroundColor(Color.parseColor("#4ca3dd")). // int background color
                        setDrawable(R.drawable.support1). // int top drawable
                        setSummary("Continuez"). // summary
                        build();

        // First page added, so it is the first one the user sees.
        addFragment(step1);

        Step step2 = new Step.Builder().setTitle("Protection Du Téléphone").
                setContent("Appuyez sur le bouton Début. Votre téléphone se mettra en mode Protection. A ce moment, toute personne déplacant votre téléphone " +
                        "déclenchera une alarme grâce aux capteurs de mouvements intégrés."). // main content
                setBackgroundColor(Color.parseColor("#20b2aa")). // int background color
                setDrawable(R.drawable.support2). // int top drawable
                setSummary("Passons à la suite"). // summary
                build();

        // Second page, explaining how pressing Début starts protection using the motion sensors.
        addFragment(step2);

        Step step3 = new Step.Builder().setTitle("Verrouillez l'écran").
                setContent("Appuyez sur le bouton verrouiler pour garder la protection active." +
                        " Veuillez ne plus toucher au téléphone une fois le mode verrou activé. Si vous souhaitez désactiver la protection, Appuyez sur Stop et entrez votre code pin."). // main content
                setBackgroundColor(Color.parseColor("#ff6666")). // int background color
                setDrawable(R.drawable.support3). // int top drawable
                setSummary("J'ai compris"). // summary
                build();

        // Third page, explaining locking and how Stop plus the pin ends protection.
        addFragment(step3);

        Step step4 = new Step.Builder().setTitle("Code Pin").
                setContent("En cas de déclenchement de l'alarme, vous devez entrer le code pin choisi au départ afin de désactiver l'alarme. Ce code est modifiable à souhait. En cas d'oublie du code pin, appuyez sur 'Mot de passe oublié'"). // main content
                setBackgroundColor(Color.parseColor("#8a2be2")). // int background color
                setDrawable(R.drawable.support4). // int top drawable
                setSummary("Nous avons terminé"). // summary
                build();

        // Last page; its summary caption is the final one shown.
        addFragment(step4);




    }









    /**
     * Overridden page-change callback, left empty, so moving between pages triggers no extra
     * behaviour here.
     */
    @Override
    public void currentFragmentPosition(int i) {

    }
}
