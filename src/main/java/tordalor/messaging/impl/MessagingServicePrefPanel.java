/*
 * Preference panel where the user picks a messenger provider from a combo box and sees that
 * provider's own settings in a card layout. The activate button sets the pending choice in
 * messengerId, and only saveSettings writes it to "messenger-id", along with saving every provider
 * panel. init must run before use, because it builds the components that initSettings and the item
 * listener rely on.
 */
package tordalor.messaging.impl;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.lang.StringUtils;

import plugins.MessagingService;

import seeme.gui.SeeMeResourceGrabber;
import seeme.gui.prefs.AbstractPrefPanel;
import seeme.gui.prefs.InvalidInputException;
import seeme.utils.settings.SettingsStore;

import tordalor.messaging.IMessengerProvider;
import tordalor.messaging.prefs.MessengerPrefPanel;

class MessagingServicePrefPanel extends MessengerPrefPanel implements ItemListener {

	private static final long serialVersionUID = -5071530449739967199L;

	private JComboBox jcbMessengerSelector;
	private JPanel messengerSettingsContainer;
	private JLabel activeMessenger;
	private final SettingsStore settings;
	private String messengerId;
	private String messengerName;

	private final Collection<MessengerPrefPanel> providerPrefPanels;
	private final List<IMessengerProvider> providers;

	private JButton activateButton;

	/**
	 * Reads the stored id and snapshots the provider list once, so providers registered later do
	 * not appear in this panel.
	 */
	MessagingServicePrefPanel(SettingsStore settings, String name, MessagingServiceImpl messagingService) {
		this.settings = settings;
		this.messengerId = this.settings.get("messenger-id", null);
		this.title = name;

		providers = messagingService.getAvailableProviders();
		providerPrefPanels = new HashSet<MessengerPrefPanel>();
	}

	@Override
	public AbstractPrefPanel.Exitcode saveSettings() throws InvalidInputException {
		settings.put("messenger-id", messengerId);

		// Every provider panel is saved, even after one asks for a restart. The result is
		// RESTART_REQUIRED if any panel returned it, and otherwise OK, including when there are no
		// panels.
		AbstractPrefPanel.Exitcode exitcode = AbstractPrefPanel.Exitcode.OK;
		for (MessengerPrefPanel panel : providerPrefPanels) {
			if (AbstractPrefPanel.Exitcode.RESTART_REQUIRED.equals(panel.saveSettings())) {
				exitcode = AbstractPrefPanel.Exitcode.RESTART_REQUIRED;
			}
		}
		
		return exitcode;
	}

	public String getID() {
		return MessagingServicePrefPanel.class.getName();
	}

	@Override
	public void init() {
		// Components must exist first, because initSettings selects an item in the combo box.
		initComponents();
		initSettings();
	}

	private void initSettings() {
		// With an empty list the loop never runs, so the combo box, which is null in that case, is
		// not touched.
		if (!StringUtils.isBlank(messengerId) && providers != null) {
			for (IMessengerProvider provider : providers) {
				if (provider.getId().equals(messengerId)) {
					// Selecting a different item fires itemStateChanged, which switches the card
					// and the button state. If the match is the first item, no event fires, but
					// CardLayout shows the first card by default and the button was already set.
					jcbMessengerSelector.setSelectedItem(provider);
					break;
				}
			}
		}
	}

	private void initComponents() {
		setBorder(new TitledBorder(SeeMeResourceGrabber.getText(MessagingService.class, "messenger-settings") + "*:"));
		setLayout(new MigLayout("fillx"));

		// Without providers only a notice is shown, and the remaining component fields stay null.
		if (providers == null || providers.isEmpty()) {
			add(new JLabel(SeeMeResourceGrabber.getText(MessagingService.class, "no-messenger")), "newline");
			return;
		}

		add(new JLabel(SeeMeResourceGrabber.getText(MessagingService.class, "available-messengers")),
			"newline, align right, growx 0");

		jcbMessengerSelector = new JComboBox(providers.toArray());
		jcbMessengerSelector.setRenderer(new MessagingServiceCellRenderer(jcbMessengerSelector.getRenderer()));
		jcbMessengerSelector.addItemListener(this);
		add(jcbMessengerSelector, "growx 100");

		activateButton = new JButton(SeeMeResourceGrabber.getText(MessagingService.class, "activate"));
		// The combo box starts on the first provider, so the button is enabled unless that
		// provider is already the stored one.
		activateButton.setEnabled(!((IMessengerProvider) jcbMessengerSelector.getSelectedItem()).getId().equals(
			messengerId));
		activateButton.addActionListener(new ActionListener() {

			@Override
            public void actionPerformed(ActionEvent e) {
				IMessengerProvider provider = (IMessengerProvider) jcbMessengerSelector.getSelectedItem();
				// Only the pending id and name change here; nothing is persisted until
				// saveSettings.
				messengerId = provider.getId();
				messengerName = provider.getName();
				updateActiveMessenger();
            }
		});
		add(activateButton, "growx 0");

		add(new JLabel(SeeMeResourceGrabber.getText(MessagingService.class, "active-messenger")), "newline, align right");
		activeMessenger = new JLabel();
		add(activeMessenger);

		// If the stored id matches no provider, messengerName stays null and the label is left
		// blank instead of showing the no-selection text.
		for (IMessengerProvider p : providers) {
			if (p.getId().equals(messengerId)) {
				messengerName = p.getName();
			}
		}
		updateActiveMessenger();

		add(new JSeparator(), "newline, span 3, growx");

		messengerSettingsContainer = new JPanel();
		messengerSettingsContainer.setLayout(new CardLayout());

		// Cards are keyed by provider id, the key itemStateChanged uses to show them, and each
		// panel is also kept for saveSettings.
		for (IMessengerProvider provider : providers) {
			MessengerPrefPanel providerPrefPanel = provider.getConfigPanel(settings);
			messengerSettingsContainer.add(providerPrefPanel, provider.getId());
			providerPrefPanels.add(providerPrefPanel);
		}
		add(messengerSettingsContainer, "newline, span 3, growx");

	}

	private void updateActiveMessenger() {
		// A null or blank id shows the localized no-selection text; otherwise the pending
		// provider's name is shown.
		activeMessenger.setText(StringUtils.isBlank(messengerId) ? SeeMeResourceGrabber.getText(MessagingService.class,
			"no-messenger-selected") : messengerName);

	}

	/**
	 * Passes each provider's name to the combo box's original renderer, so the list shows names
	 * while the items remain provider objects.
	 */
	private static class MessagingServiceCellRenderer implements ListCellRenderer {

		private static final long serialVersionUID = 5386643441787159331L;

		private final ListCellRenderer delegate;

		private MessagingServiceCellRenderer(ListCellRenderer delegate) {
			this.delegate = delegate;
		}

		@Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
			IMessengerProvider provider = (IMessengerProvider) value;
			return delegate.getListCellRendererComponent(list, provider.getName(), index, isSelected, cellHasFocus);
        }
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// The combo box also fires DESELECTED for the previous item, so only the newly selected
		// one is handled.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			IMessengerProvider provider = (IMessengerProvider) e.getItem();
			CardLayout layout = (CardLayout) messengerSettingsContainer.getLayout();
			layout.show(messengerSettingsContainer, provider.getId());
			activateButton.setEnabled(!provider.getId().equals(messengerId));
		}

	}

}
