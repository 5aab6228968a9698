/*
 * Holds direct references to the views of the layout R.layout.fragment_home, so calling code can
 * reach them without repeated id lookups. A caller gets an instance through one of the two inflate
 * methods, which inflate that layout and pass the new root to bind, or by calling bind on a view
 * tree it already has. bind looks up every required id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. Otherwise it passes all the views it
 * found to the private constructor. The result never changes after construction: each reference is
 * final, and getRoot returns the LinearLayout the views were found under.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

/**
 * Implements ViewBinding, so it can be passed to code that only needs getRoot. Because the
 * constructor is private, instances come only from bind, which means every field has already
 * passed the null check there.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to LinearLayout. bind casts the root it receives to this type, so a layout whose root is
   * some other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The arrow, icon and title fields come in sets whose names share a suffix (ArtGen, ChatPdf,
   * Coding and so on). The binding only stores them and attaches no listeners or data, so any
   * behaviour comes from whichever class holds the binding.
   */
  @NonNull
  public final ImageView arrowArtGen;

  @NonNull
  public final ImageView arrowChatPdf;

  @NonNull
  public final ImageView arrowCoding;

  @NonNull
  public final ImageView arrowContent;

  @NonNull
  public final ImageView arrowEdu;

  @NonNull
  public final ImageView arrowEssay;

  @NonNull
  public final ImageView arrowFun;

  @NonNull
  public final ImageView arrowLogoGen;

  @NonNull
  public final ImageView arrowMarketing;

  @NonNull
  public final ImageView arrowPdfRw;

  @NonNull
  public final ImageView arrowProd;

  @NonNull
  public final ImageView arrowSocial;

  @NonNull
  public final ImageView arrowTxtRead;

  @NonNull
  public final ImageView arrowWrite;

  /**
   * The cardCat* fields share their name suffixes with the desc*, icon*, title* and arrow* fields.
   * The other cards (ArtGenerator, ChatPdf, EssayWriter, LogoGenerator, PdfRewriter, TextReader)
   * have no desc* field in this class.
   */
  @NonNull
  public final CardView cardArtGenerator;

  @NonNull
  public final CardView cardCatCoding;

  @NonNull
  public final CardView cardCatContent;

  @NonNull
  public final CardView cardCatEducation;

  @NonNull
  public final CardView cardCatFun;

  @NonNull
  public final CardView cardCatMarketing;

  @NonNull
  public final CardView cardCatProductivity;

  @NonNull
  public final CardView cardCatSocial;

  @NonNull
  public final CardView cardCatWriting;

  @NonNull
  public final CardView cardChatPdf;

  @NonNull
  public final CardView cardEssayWriter;

  @NonNull
  public final CardView cardLogoGenerator;

  @NonNull
  public final CardView cardPdfRewriter;

  @NonNull
  public final CardView cardTextReader;

  /**
   * Description views exist only for the Coding, Content, Edu, Fun, Marketing, Prod, Social and
   * Write suffixes. Adding or dropping one in the layout needs a matching field, constructor
   * parameter, assignment, lookup in bind and constructor argument, each in the same position.
   */
  @NonNull
  public final TextView descCoding;

  @NonNull
  public final TextView descContent;

  @NonNull
  public final TextView descEdu;

  @NonNull
  public final TextView descFun;

  @NonNull
  public final TextView descMarketing;

  @NonNull
  public final TextView descProd;

  @NonNull
  public final TextView descSocial;

  @NonNull
  public final TextView descWrite;

  /**
   * Required like every other field: if R.id.discountBanner is absent, bind throws before any
   * binding exists, so this reference is never null once an instance has been created.
   */
  @NonNull
  public final CardView discountBanner;

  @NonNull
  public final ImageView iconArtGen;

  @NonNull
  public final ImageView iconChatPdf;

  @NonNull
  public final ImageView iconCoding;

  @NonNull
  public final ImageView iconContent;

  @NonNull
  public final ImageView iconEdu;

  @NonNull
  public final ImageView iconEssay;

  @NonNull
  public final ImageView iconFun;

  @NonNull
  public final ImageView iconLogoGen;

  @NonNull
  public final ImageView iconMarketing;

  @NonNull
  public final ImageView iconPdfRw;

  @NonNull
  public final ImageView iconProd;

  @NonNull
  public final ImageView iconSocial;

  @NonNull
  public final ImageView iconTxtRead;

  @NonNull
  public final ImageView iconWrite;

  /**
   * Used as it stands from the layout id. Removing R.id.premhome from the layout would make every
   * bind call throw, because the lookup for it has no optional path.
   */
  @NonNull
  public final ImageView premhome;

  @NonNull
  public final TextView titleArtGen;

  @NonNull
  public final TextView titleChatPdf;

  @NonNull
  public final TextView titleCoding;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView titleEdu;

  @NonNull
  public final TextView titleEssay;

  @NonNull
  public final TextView titleFun;

  @NonNull
  public final TextView titleLogoGen;

  @NonNull
  public final TextView titleMarketing;

  @NonNull
  public final TextView titlePdfRw;

  @NonNull
  public final TextView titleProd;

  @NonNull
  public final TextView titleSocial;

  @NonNull
  public final TextView titleTxtRead;

  @NonNull
  public final TextView titleWrite;

  /**
   * Declared as LinearLayout like the root but stored separately, found by R.id.toolbar in bind.
   * Children added through this field go into that inner layout, not into the one returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvCategoriesTitle;

  @NonNull
  public final TextView tvEliteTitle;

  /**
   * tvHours, tvMinutes and tvSeconds are plain TextView references. The binding sets no text on
   * them, so whatever fills them writes all three itself, and, as with any Android view, it must
   * do so on the main thread.
   */
  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  /**
   * Last field in alphabetical order, which is also the order the constructor takes its parameters
   * and the order bind checks ids.
   */
  @NonNull
  public final ImageView userAvatar;

  /**
   * Parameter order matches the argument list in bind exactly. Long runs of neighbouring
   * parameters share a type (ImageView, CardView, TextView), so swapping two of them would still
   * compile but would bind a field to the wrong view without any error.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowArtGen,
      @NonNull ImageView arrowChatPdf, @NonNull ImageView arrowCoding,
      @NonNull ImageView arrowContent, @NonNull ImageView arrowEdu, @NonNull ImageView arrowEssay,
      @NonNull ImageView arrowFun, @NonNull ImageView arrowLogoGen,
      @NonNull ImageView arrowMarketing, @NonNull ImageView arrowPdfRw,
      @NonNull ImageView arrowProd, @NonNull ImageView arrowSocial,
      @NonNull ImageView arrowTxtRead, @NonNull ImageView arrowWrite,
      @NonNull CardView cardArtGenerator, @NonNull CardView cardCatCoding,
      @NonNull CardView cardCatContent, @NonNull CardView cardCatEducation,
      @NonNull CardView cardCatFun, @NonNull CardView cardCatMarketing,
      @NonNull CardView cardCatProductivity, @NonNull CardView cardCatSocial,
      @NonNull CardView cardCatWriting, @NonNull CardView cardChatPdf,
      @NonNull CardView cardEssayWriter, @NonNull CardView cardLogoGenerator,
      @NonNull CardView cardPdfRewriter, @NonNull CardView cardTextReader,
      @NonNull TextView descCoding, @NonNull TextView descContent, @NonNull TextView descEdu,
      @NonNull TextView descFun, @NonNull TextView descMarketing, @NonNull TextView descProd,
      @NonNull TextView descSocial, @NonNull TextView descWrite, @NonNull CardView discountBanner,
      @NonNull ImageView iconArtGen, @NonNull ImageView iconChatPdf, @NonNull ImageView iconCoding,
      @NonNull ImageView iconContent, @NonNull ImageView iconEdu, @NonNull ImageView iconEssay,
      @NonNull ImageView iconFun, @NonNull ImageView iconLogoGen, @NonNull ImageView iconMarketing,
      @NonNull ImageView iconPdfRw, @NonNull ImageView iconProd, @NonNull ImageView iconSocial,
      @NonNull ImageView iconTxtRead, @NonNull ImageView iconWrite, @NonNull ImageView premhome,
      @NonNull TextView titleArtGen, @NonNull TextView titleChatPdf, @NonNull TextView titleCoding,
      @NonNull TextView titleContent, @NonNull TextView titleEdu, @NonNull TextView titleEssay,
      @NonNull TextView titleFun, @NonNull TextView titleLogoGen, @NonNull TextView titleMarketing,
      @NonNull TextView titlePdfRw, @NonNull TextView titleProd, @NonNull TextView titleSocial,
      @NonNull TextView titleTxtRead, @NonNull TextView titleWrite, @NonNull LinearLayout toolbar,
      @NonNull TextView tvCategoriesTitle, @NonNull TextView tvEliteTitle, @NonNull TextView tvHours,
      @NonNull TextView tvMinutes, @NonNull TextView tvSeconds, @NonNull ImageView userAvatar) {
    // Plain assignments with no checks. The @NonNull annotations only state the contract for tools
    // and readers; it is the lookups in bind that actually keep every argument non-null.
    this.rootView = rootView;
    this.arrowArtGen = arrowArtGen;
    this.arrowChatPdf = arrowChatPdf;
    this.arrowCoding = arrowCoding;
    this.arrowContent = arrowContent;
    this.arrowEdu = arrowEdu;
    this.arrowEssay = arrowEssay;
    this.arrowFun = arrowFun;
    this.arrowLogoGen = arrowLogoGen;
    this.arrowMarketing = arrowMarketing;
    this.arrowPdfRw = arrowPdfRw;
    this.arrowProd = arrowProd;
    this.arrowSocial = arrowSocial;
    this.arrowTxtRead = arrowTxtRead;
    this.arrowWrite = arrowWrite;
    this.cardArtGenerator = cardArtGenerator;
    this.cardCatCoding = cardCatCoding;
    this.cardCatContent = cardCatContent;
    this.cardCatEducation = cardCatEducation;
    this.cardCatFun = cardCatFun;
    this.cardCatMarketing = cardCatMarketing;
    this.cardCatProductivity = cardCatProductivity;
    this.cardCatSocial = cardCatSocial;
    this.cardCatWriting = cardCatWriting;
    this.cardChatPdf = cardChatPdf;
    this.cardEssayWriter = cardEssayWriter;
    this.cardLogoGenerator = cardLogoGenerator;
    this.cardPdfRewriter = cardPdfRewriter;
    this.cardTextReader = cardTextReader;
    this.descCoding = descCoding;
    this.descContent = descContent;
    this.descEdu = descEdu;
    this.descFun = descFun;
    this.descMarketing = descMarketing;
    this.descProd = descProd;
    this.descSocial = descSocial;
    this.descWrite = descWrite;
    this.discountBanner = discountBanner;
    this.iconArtGen = iconArtGen;
    this.iconChatPdf = iconChatPdf;
    this.iconCoding = iconCoding;
    this.iconContent = iconContent;
    this.iconEdu = iconEdu;
    this.iconEssay = iconEssay;
    this.iconFun = iconFun;
    this.iconLogoGen = iconLogoGen;
    this.iconMarketing = iconMarketing;
    this.iconPdfRw = iconPdfRw;
    this.iconProd = iconProd;
    this.iconSocial = iconSocial;
    this.iconTxtRead = iconTxtRead;
    this.iconWrite = iconWrite;
    this.premhome = premhome;
    this.titleArtGen = titleArtGen;
    this.titleChatPdf = titleChatPdf;
    this.titleCoding = titleCoding;
    this.titleContent = titleContent;
    this.titleEdu = titleEdu;
    this.titleEssay = titleEssay;
    this.titleFun = titleFun;
    this.titleLogoGen = titleLogoGen;
    this.titleMarketing = titleMarketing;
    this.titlePdfRw = titlePdfRw;
    this.titleProd = titleProd;
    this.titleSocial = titleSocial;
    this.titleTxtRead = titleTxtRead;
    this.titleWrite = titleWrite;
    this.toolbar = toolbar;
    this.tvCategoriesTitle = tvCategoriesTitle;
    this.tvEliteTitle = tvEliteTitle;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.userAvatar = userAvatar;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. For the inflate paths, that is the
   * freshly inflated layout root and never the parent ViewGroup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater has
   * nothing to build LayoutParams from, so the root element's layout_width and layout_height are
   * not applied until the view is added to a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because parent.addView is then called on it directly.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // returns parent instead of the new layout root, and bind needs the layout root. Passing
    // parent still lets the inflater create LayoutParams for the root from its layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand after inflation gives the same view tree as attachToRoot true, while root
    // keeps pointing at the inflated view rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here. When attachToParent is true, the view has by then already been
    // added to parent, so a failed bind leaves it attached with no binding returned.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate. Every id below is required and none is
   * optional, so a layout variant that lacks even one of these views cannot be bound by this
   * method.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labelled block lets every failed lookup leave through one shared error path with a
    // single break; reaching the return at its end means all lookups succeeded. The label and the
    // later String are both named missingId, which Java allows because labels and local variables
    // are in separate namespaces.
    missingId: {
      // Lookups run in alphabetical order of field name, and only the first absent id is reported.
      // For example, if both R.id.descFun and R.id.titleFun were missing, the exception would name
      // descFun, and titleFun would only show up after descFun was restored.
      id = R.id.arrowArtGen;
      // findChildViewById is generic in its return type, so the cast to ImageView happens at this
      // assignment. A view with this id but of an unrelated class fails here with
      // ClassCastException, not with the missing-view exception below.
      ImageView arrowArtGen = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found. id still holds R.id.arrowArtGen at
      // this point, which is what the error path reads after the break.
      if (arrowArtGen == null) {
        break missingId;
      }

      id = R.id.arrowChatPdf;
      ImageView arrowChatPdf = ViewBindings.findChildViewById(rootView, id);
      if (arrowChatPdf == null) {
        break missingId;
      }

      id = R.id.arrowCoding;
      ImageView arrowCoding = ViewBindings.findChildViewById(rootView, id);
      if (arrowCoding == null) {
        break missingId;
      }

      id = R.id.arrowContent;
      ImageView arrowContent = ViewBindings.findChildViewById(rootView, id);
      if (arrowContent == null) {
        break missingId;
      }

      id = R.id.arrowEdu;
      ImageView arrowEdu = ViewBindings.findChildViewById(rootView, id);
      if (arrowEdu == null) {
        break missingId;
      }

      id = R.id.arrowEssay;
      ImageView arrowEssay = ViewBindings.findChildViewById(rootView, id);
      if (arrowEssay == null) {
        break missingId;
      }

      id = R.id.arrowFun;
      ImageView arrowFun = ViewBindings.findChildViewById(rootView, id);
      if (arrowFun == null) {
        break missingId;
      }

      id = R.id.arrowLogoGen;
      ImageView arrowLogoGen = ViewBindings.findChildViewById(rootView, id);
      if (arrowLogoGen == null) {
        break missingId;
      }

      id = R.id.arrowMarketing;
      ImageView arrowMarketing = ViewBindings.findChildViewById(rootView, id);
      if (arrowMarketing == null) {
        break missingId;
      }

      id = R.id.arrowPdfRw;
      ImageView arrowPdfRw = ViewBindings.findChildViewById(rootView, id);
      if (arrowPdfRw == null) {
        break missingId;
      }

      id = R.id.arrowProd;
      ImageView arrowProd = ViewBindings.findChildViewById(rootView, id);
      if (arrowProd == null) {
        break missingId;
      }

      id = R.id.arrowSocial;
      ImageView arrowSocial = ViewBindings.findChildViewById(rootView, id);
      if (arrowSocial == null) {
        break missingId;
      }

      id = R.id.arrowTxtRead;
      ImageView arrowTxtRead = ViewBindings.findChildViewById(rootView, id);
      if (arrowTxtRead == null) {
        break missingId;
      }

      id = R.id.arrowWrite;
      ImageView arrowWrite = ViewBindings.findChildViewById(rootView, id);
      if (arrowWrite == null) {
        break missingId;
      }

      // CardView lookups start here. As with the ImageView lookups above, the declared type of
      // each local sets the class the found view must have.
      id = R.id.cardArtGenerator;
      CardView cardArtGenerator = ViewBindings.findChildViewById(rootView, id);
      if (cardArtGenerator == null) {
        break missingId;
      }

      id = R.id.cardCatCoding;
      CardView cardCatCoding = ViewBindings.findChildViewById(rootView, id);
      if (cardCatCoding == null) {
        break missingId;
      }

      id = R.id.cardCatContent;
      CardView cardCatContent = ViewBindings.findChildViewById(rootView, id);
      if (cardCatContent == null) {
        break missingId;
      }

      id = R.id.cardCatEducation;
      CardView cardCatEducation = ViewBindings.findChildViewById(rootView, id);
      if (cardCatEducation == null) {
        break missingId;
      }

      id = R.id.cardCatFun;
      CardView cardCatFun = ViewBindings.findChildViewById(rootView, id);
      if (cardCatFun == null) {
        break missingId;
      }

      id = R.id.cardCatMarketing;
      CardView cardCatMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cardCatMarketing == null) {
        break missingId;
      }

      id = R.id.cardCatProductivity;
      CardView cardCatProductivity = ViewBindings.findChildViewById(rootView, id);
      if (cardCatProductivity == null) {
        break missingId;
      }

      id = R.id.cardCatSocial;
      CardView cardCatSocial = ViewBindings.findChildViewById(rootView, id);
      if (cardCatSocial == null) {
        break missingId;
      }

      id = R.id.cardCatWriting;
      CardView cardCatWriting = ViewBindings.findChildViewById(rootView, id);
      if (cardCatWriting == null) {
        break missingId;
      }

      id = R.id.cardChatPdf;
      CardView cardChatPdf = ViewBindings.findChildViewById(rootView, id);
      if (cardChatPdf == null) {
        break missingId;
      }

      id = R.id.cardEssayWriter;
      CardView cardEssayWriter = ViewBindings.findChildViewById(rootView, id);
      if (cardEssayWriter == null) {
        break missingId;
      }

      id = R.id.cardLogoGenerator;
      CardView cardLogoGenerator = ViewBindings.findChildViewById(rootView, id);
      if (cardLogoGenerator == null) {
        break missingId;
      }

      id = R.id.cardPdfRewriter;
      CardView cardPdfRewriter = ViewBindings.findChildViewById(rootView, id);
      if (cardPdfRewriter == null) {
        break missingId;
      }

      id = R.id.cardTextReader;
      CardView cardTextReader = ViewBindings.findChildViewById(rootView, id);
      if (cardTextReader == null) {
        break missingId;
      }

      id = R.id.descCoding;
      TextView descCoding = ViewBindings.findChildViewById(rootView, id);
      if (descCoding == null) {
        break missingId;
      }

      id = R.id.descContent;
      TextView descContent = ViewBindings.findChildViewById(rootView, id);
      if (descContent == null) {
        break missingId;
      }

      id = R.id.descEdu;
      TextView descEdu = ViewBindings.findChildViewById(rootView, id);
      if (descEdu == null) {
        break missingId;
      }

      id = R.id.descFun;
      TextView descFun = ViewBindings.findChildViewById(rootView, id);
      if (descFun == null) {
        break missingId;
      }

      id = R.id.descMarketing;
      TextView descMarketing = ViewBindings.findChildViewById(rootView, id);
      if (descMarketing == null) {
        break missingId;
      }

      id = R.id.descProd;
      TextView descProd = ViewBindings.findChildViewById(rootView, id);
      if (descProd == null) {
        break missingId;
      }

      id = R.id.descSocial;
      TextView descSocial = ViewBindings.findChildViewById(rootView, id);
      if (descSocial == null) {
        break missingId;
      }

      id = R.id.descWrite;
      TextView descWrite = ViewBindings.findChildViewById(rootView, id);
      if (descWrite == null) {
        break missingId;
      }

      // This card is checked between the desc* and icon* views purely because of alphabetical
      // order; moving lookups around would only change which of several missing ids gets reported
      // first.
      id = R.id.discountBanner;
      CardView discountBanner = ViewBindings.findChildViewById(rootView, id);
      if (discountBanner == null) {
        break missingId;
      }

      id = R.id.iconArtGen;
      ImageView iconArtGen = ViewBindings.findChildViewById(rootView, id);
      if (iconArtGen == null) {
        break missingId;
      }

      id = R.id.iconChatPdf;
      ImageView iconChatPdf = ViewBindings.findChildViewById(rootView, id);
      if (iconChatPdf == null) {
        break missingId;
      }

      id = R.id.iconCoding;
      ImageView iconCoding = ViewBindings.findChildViewById(rootView, id);
      if (iconCoding == null) {
        break missingId;
      }

      id = R.id.iconContent;
      ImageView iconContent = ViewBindings.findChildViewById(rootView, id);
      if (iconContent == null) {
        break missingId;
      }

      id = R.id.iconEdu;
      ImageView iconEdu = ViewBindings.findChildViewById(rootView, id);
      if (iconEdu == null) {
        break missingId;
      }

      id = R.id.iconEssay;
      ImageView iconEssay = ViewBindings.findChildViewById(rootView, id);
      if (iconEssay == null) {
        break missingId;
      }

      id = R.id.iconFun;
      ImageView iconFun = ViewBindings.findChildViewById(rootView, id);
      if (iconFun == null) {
        break missingId;
      }

      id = R.id.iconLogoGen;
      ImageView iconLogoGen = ViewBindings.findChildViewById(rootView, id);
      if (iconLogoGen == null) {
        break missingId;
      }

      id = R.id.iconMarketing;
      ImageView iconMarketing = ViewBindings.findChildViewById(rootView, id);
      if (iconMarketing == null) {
        break missingId;
      }

      id = R.id.iconPdfRw;
      ImageView iconPdfRw = ViewBindings.findChildViewById(rootView, id);
      if (iconPdfRw == null) {
        break missingId;
      }

      id = R.id.iconProd;
      ImageView iconProd = ViewBindings.findChildViewById(rootView, id);
      if (iconProd == null) {
        break missingId;
      }

      id = R.id.iconSocial;
      ImageView iconSocial = ViewBindings.findChildViewById(rootView, id);
      if (iconSocial == null) {
        break missingId;
      }

      id = R.id.iconTxtRead;
      ImageView iconTxtRead = ViewBindings.findChildViewById(rootView, id);
      if (iconTxtRead == null) {
        break missingId;
      }

      id = R.id.iconWrite;
      ImageView iconWrite = ViewBindings.findChildViewById(rootView, id);
      if (iconWrite == null) {
        break missingId;
      }

      // Same required pattern as the rest; reordering or dropping this block without changing the
      // constructor call would leave the call at the end referring to an undeclared local.
      id = R.id.premhome;
      ImageView premhome = ViewBindings.findChildViewById(rootView, id);
      if (premhome == null) {
        break missingId;
      }

      id = R.id.titleArtGen;
      TextView titleArtGen = ViewBindings.findChildViewById(rootView, id);
      if (titleArtGen == null) {
        break missingId;
      }

      id = R.id.titleChatPdf;
      TextView titleChatPdf = ViewBindings.findChildViewById(rootView, id);
      if (titleChatPdf == null) {
        break missingId;
      }

      id = R.id.titleCoding;
      TextView titleCoding = ViewBindings.findChildViewById(rootView, id);
      if (titleCoding == null) {
        break missingId;
      }

      id = R.id.titleContent;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.titleEdu;
      TextView titleEdu = ViewBindings.findChildViewById(rootView, id);
      if (titleEdu == null) {
        break missingId;
      }

      id = R.id.titleEssay;
      TextView titleEssay = ViewBindings.findChildViewById(rootView, id);
      if (titleEssay == null) {
        break missingId;
      }

      id = R.id.titleFun;
      TextView titleFun = ViewBindings.findChildViewById(rootView, id);
      if (titleFun == null) {
        break missingId;
      }

      id = R.id.titleLogoGen;
      TextView titleLogoGen = ViewBindings.findChildViewById(rootView, id);
      if (titleLogoGen == null) {
        break missingId;
      }

      id = R.id.titleMarketing;
      TextView titleMarketing = ViewBindings.findChildViewById(rootView, id);
      if (titleMarketing == null) {
        break missingId;
      }

      id = R.id.titlePdfRw;
      TextView titlePdfRw = ViewBindings.findChildViewById(rootView, id);
      if (titlePdfRw == null) {
        break missingId;
      }

      id = R.id.titleProd;
      TextView titleProd = ViewBindings.findChildViewById(rootView, id);
      if (titleProd == null) {
        break missingId;
      }

      id = R.id.titleSocial;
      TextView titleSocial = ViewBindings.findChildViewById(rootView, id);
      if (titleSocial == null) {
        break missingId;
      }

      id = R.id.titleTxtRead;
      TextView titleTxtRead = ViewBindings.findChildViewById(rootView, id);
      if (titleTxtRead == null) {
        break missingId;
      }

      id = R.id.titleWrite;
      TextView titleWrite = ViewBindings.findChildViewById(rootView, id);
      if (titleWrite == null) {
        break missingId;
      }

      // The inner toolbar layout is found under the same rootView that is later cast to
      // LinearLayout; the two are separate references in the finished binding.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCategoriesTitle;
      TextView tvCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.tvEliteTitle;
      TextView tvEliteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEliteTitle == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      // Final lookup. If it succeeds, id is not read again, and every local declared above is
      // non-null when the constructor call below runs.
      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // rootView is cast only after every lookup has succeeded, so a root of the wrong class is
      // reported as ClassCastException rather than as a missing view. The arguments must stay in
      // the constructor's exact parameter order.
      return new FragmentHomeBinding((LinearLayout) rootView, arrowArtGen, arrowChatPdf, arrowCoding,
          arrowContent, arrowEdu, arrowEssay, arrowFun, arrowLogoGen, arrowMarketing, arrowPdfRw,
          arrowProd, arrowSocial, arrowTxtRead, arrowWrite, cardArtGenerator, cardCatCoding,
          cardCatContent, cardCatEducation, cardCatFun, cardCatMarketing, cardCatProductivity,
          cardCatSocial, cardCatWriting, cardChatPdf, cardEssayWriter, cardLogoGenerator,
          cardPdfRewriter, cardTextReader, descCoding, descContent, descEdu, descFun, descMarketing,
          descProd, descSocial, descWrite, discountBanner, iconArtGen, iconChatPdf, iconCoding,
          iconContent, iconEdu, iconEssay, iconFun, iconLogoGen, iconMarketing, iconPdfRw, iconProd,
          iconSocial, iconTxtRead, iconWrite, premhome, titleArtGen, titleChatPdf, titleCoding,
          titleContent, titleEdu, titleEssay, titleFun, titleLogoGen, titleMarketing, titlePdfRw,
          titleProd, titleSocial, titleTxtRead, titleWrite, toolbar, tvCategoriesTitle, tvEliteTitle,
          tvHours, tvMinutes, tvSeconds, userAvatar);
    }
    // Reached only through a break, so id holds the resource id of the first lookup that failed.
    // getResourceName turns it into a full name of the form package:id/entry, for example one
    // ending in id/tvHours when R.id.tvHours is absent. It throws Resources.NotFoundException
    // itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name. Nothing is returned on this path,
    // so a caller of bind or inflate either gets a binding whose views are all present or gets
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
