`function createDeeplinkCard(id, title, description, deeplink, imageUrl) {
  var card = document.createElement('a');
  card.className = 'deeplink';
  card.href = '#';
  card.onclick = function (event) { event.preventDefault(); Android.deeplinkClicked(id); };
  var image = document.createElement('img');
  image.src = imageUrl;
  var heading = document.createElement('strong');
  heading.textContent = title;
  var text = document.createElement('span');
  text.textContent = description;
  card.appendChild(image);
  card.appendChild(heading);
  card.appendChild(text);
  return card;
}`
